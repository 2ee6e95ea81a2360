package com.telviro.basedaomoudle.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telviro.basedaomoudle.BaseDataApplicaiton;
import com.telviro.basedaomoudle.entity.DaoMaster;
import com.telviro.basedaomoudle.entity.DaoSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DaoHelper {

    /**
     * Sessions are keyed by database name, so each name maps to one open session until destroy is
     * called.
     */
    private static HashMap<String, DaoSession> sessionHashMap = new HashMap<>();

    @Deprecated
    public static void init_2(Context context, String DB_NAME) {
        //通过一个上下文，加载指定的库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        //加载加密的库
        helper.getEncryptedWritableDb("");
        DaoSession mSession = new DaoMaster(db).newSession();
        sessionHashMap.put(DB_NAME, mSession);
    }

    /**
     * Opens through MyOpenHelper so upgrades run its onUpgrade, then stores the session under
     * DB_NAME, replacing any earlier one for that name.
     */
    public static void init(Context context, String DB_NAME) {
        MyOpenHelper myOpenHelper = new MyOpenHelper(context, DB_NAME, null);
        SQLiteDatabase db = myOpenHelper.getWritableDatabase();
        DaoSession mSession = new DaoMaster(db).newSession();
        sessionHashMap.put(DB_NAME, mSession);
    }

    /**
     * Clears each session's identity cache before closing its database, then empties the map,
     * so getDaoSection afterwards opens the database again.
     */
    public static void destroy() {
        if (sessionHashMap.isEmpty()) return;
        Set<Map.Entry<String, DaoSession>> set = sessionHashMap.entrySet();
        for (Map.Entry<String, DaoSession> entry : set) {
            DaoSession session = entry.getValue();
            session.clear();//先清除缓存
            session.getDatabase().close();//关闭连接
        }
        sessionHashMap.clear();
    }

    /**
     * Opens the database lazily on first request, using the application context for that name.
     */
    public static DaoSession getDaoSection(String DB_NAME) {
        if (!sessionHashMap.containsKey(DB_NAME)) {
            init(BaseDataApplicaiton.getAppContext(), DB_NAME);
        }
        return sessionHashMap.get(DB_NAME);
    }

}
