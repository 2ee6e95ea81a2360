package com.telviro.shucai.properties_manager.utils;

import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps a Handle so that only the last of a rapid series of calls reaches it.
 */
public class MoveTask {
    private Handle handle;
    private Long delayMillis;
    private Timer timer;
    public MoveTask(Handle handle, Long delayMillis){
        this.handle = handle;
        this.delayMillis = delayMillis;
    }

    public static MoveTask build(Handle handle, Long delayMillis){
        return new MoveTask(handle, delayMillis);
    }

    // Debounce: a new call cancels the pending one and restarts the delay
    public void run(List<ExpandGroupItemEntity<String, PatrolItem>> dataList,int index, int childPosition, int positionOffset){
        if (timer !=null){
            timer.cancel();
        }
        timer = new Timer();
        // The handler runs on the Timer's background thread, not the caller's thread, after
        // delayMillis milliseconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cleared before the callback so that a run() made from inside the handler starts
                // a fresh timer instead of cancelling this one.
                timer = null;
                handle.run(dataList,index,childPosition, positionOffset);
            }
        },delayMillis);
    }

}
