/*
 * Supplies the project directory that AbstractBaseDaoImpl is built on: either a path the caller
 * passes or a fixed folder under external storage.
 */
package com.telviro.shucai.dao;

import android.os.Environment;

import com.telviro.basedaomoudle.dao.AbstractBaseDaoImpl;

import java.io.File;

public class BaseDaoImpl extends AbstractBaseDaoImpl {

    public final static File APP_FILES_ROOT_DIR = new File(Environment.getExternalStorageDirectory(),
            "solvotro/dlksk5.0/");

    public BaseDaoImpl( String projectPath) {
        super(projectPath);
    }

    public BaseDaoImpl() {
        super( APP_FILES_ROOT_DIR.getAbsolutePath());
    }

}
