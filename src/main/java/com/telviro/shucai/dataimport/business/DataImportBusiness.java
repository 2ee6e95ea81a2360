/*
 * Lets the user choose a data kind (管点 or 管线) and a file, then imports that spreadsheet's rows
 * into the local store through PipePointDao. init wires the two views and fills the spinner.
 * onClick either opens the system file picker or shows the spinner popup. The picker's answer
 * comes back through onActivityResult, which resolves a file path and hands it to initValue.
 * initValue reads and saves the rows on a new thread, and the shared dialog field shows progress
 * until the main thread dismisses it. The spinner text shown at import time decides which entity
 * type is read.
 */
package com.telviro.shucai.dataimport.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.spinner.SpinnerUtils;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.LoadingUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.dataimport.viewholder.DataImportViewholder;
import com.solvotro.android.framework.mvb.BaseBusiness;
import com.solvotro.jxl.core.ExcelReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>数据导入业务类 <br>
 */
public class DataImportBusiness extends BaseBusiness<DataImportViewholder> implements View.OnClickListener {

    /**
     * Created once in init and used for both point and line rows, so init must run before any
     * import.
     */
    private PipePointDao pointDao;
    private SpinnerUtils spinnerUtils;
    /**
     * Both constructor arguments of each entry are the same string, and initValue compares
     * importType's text with exactly these two strings to pick the entity type.
     */
    private List<SpinnerEntity> spinnerEntities = new ArrayList<SpinnerEntity>();
    /**
     * Loading dialog, created lazily on the first import and reused for every later one.
     */
    private Dialog dialog;

    /**
     * Request code for the file picker; onActivityResult only imports for results that carry this
     * value.
     */
    private static final int ADDMAPACTION = 1;


    @Override
    protected void init() {
        spinnerEntities.add(new SpinnerEntity("管点", "管点"));
        spinnerEntities.add(new SpinnerEntity("管线", "管线"));

        pointDao = new PipePointDao();
        viewHolder.choseBtn.setOnClickListener(this);
        viewHolder.importType.setOnClickListener(this);
        // SpinnerUtils gets the two entries and importType as its text view, which is the view
        // initValue reads later.
        spinnerUtils = new SpinnerUtils(activity);
        spinnerUtils.setmData(spinnerEntities);
        spinnerUtils.setmTextView(viewHolder.importType);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so only these two registered views do anything here.
        if (v == viewHolder.choseBtn) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for a file the app can open; the
            // answer arrives in onActivityResult with request code 1.
            intent.setType("*/*");//打开任意类型的文件
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, ADDMAPACTION);
        } else if (v == viewHolder.importType) {
            spinnerUtils.showPopupWindow();
        }
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for every request code and result, including a cancelled picker, and
        // imports only when both the code and RESULT_OK match.
        if (requestCode == ADDMAPACTION) {
            if (Activity.RESULT_OK == resultCode) {
                // When the picker returns a content URI, its path is not a file path, so FileUtil
                // resolves it to one. Other URIs are used by their raw path.
                String filePath = data.getData().getPath();
                if ("content".equalsIgnoreCase(data.getData().getScheme())) {
                    filePath = FileUtil.getPath(activity, data.getData());
                }
                initValue(filePath);
            }
        }
        return true;
    }

    /**
     * The import runs on a new thread and dismisses the dialog on the main thread. Read errors are
     * printed and reported through onError, which also closes the dialog and says "导入失败".
     */
    private void initValue(String absolutePath) {
        // The dialog is built once per business object; when the activity is finishing the show is
        // skipped, but the import below still runs.
        if (dialog == null) dialog = LoadingUtil.getLoadingDialog(activity);
        if (!activity.isFinishing()) dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    // The type is read on the worker thread at import time; if the text is neither
                    // 管点 nor 管线, nothing is read and the stream just completes.
                    if (viewHolder.importType.getText().equals("管点")) {
                        ExcelReader<PipePointEntity> pointExcelReader = new ExcelReader<>(PipePointEntity.class, absolutePath);
                        List<PipePointEntity> pointEntities = pointExcelReader.readExcel("管点", 0);
                        for (PipePointEntity pipePointEntity : pointEntities) {
                            // Every row gets a fresh random pid before saving, replacing whatever
                            // pid the reader set.
                            pipePointEntity.setPid(ToolsUtil.randomUUID());
                            pointDao.save(pipePointEntity);
                        }
                    } else if (viewHolder.importType.getText().equals("管线")) {
                        ExcelReader<PipeLineEntity> lineExcelReader = new ExcelReader<>(PipeLineEntity.class, absolutePath);
                        List<PipeLineEntity> lineEntities = lineExcelReader.readExcel("管线", 0);
                        for (PipeLineEntity pipeLineEntity : lineEntities) {
                            pipeLineEntity.setPid(ToolsUtil.randomUUID());
                            // Line rows are saved through the same PipePointDao as point rows.
                            pointDao.save(pipeLineEntity);
                        }
                    }
                } catch (Exception exc) {
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // This code does not undo the rows already saved before the failing one;
                    // onError only ends the stream.
                    e.onError(exc);
                    return;
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null) dialog.dismiss();
                Toast.makeText(activity, "导入失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // Success only closes the dialog: no toast and no refresh event are sent, unlike
                // the DataImportService methods.
                if (dialog != null) dialog.dismiss();
            }
        });

    }


}
