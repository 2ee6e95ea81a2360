package com.telviro.basemodel.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWatcher extends AppCompatEditText {

    public EditTextWatcher(Context context) {
        super(context);
    }

    public EditTextWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 自定义输入法事件
     *
     * @param outAttrs
     * @return
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection the framework builds, so only commitText behaves differently.
        mInputConnection inputConnection = new mInputConnection(super.onCreateInputConnection(outAttrs), false);//基于原始输入法连接，创建自定义输入法连接
        return inputConnection;
    }


    /**
     * 按正则清除字符串中匹配的部分
     *
     * @param patternStr
     * @param strFilter
     * @return
     */
    private String clearLimitStr(String patternStr, String strFilter) {
        // Removes every regex match, e.g. clearLimitStr("\\d", "a1b2") gives "ab".
        return strFilter.replaceAll(patternStr, "");
    }


    class mInputConnection extends InputConnectionWrapper implements InputConnection{

        public mInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Each pattern must cover the whole string, so "你好" and "ab c" are committed, while
            // mixed text such as "a你", text with digits such as "a1", and empty text match
            // neither.
            if (text.toString().matches("[\u4e00-\u9fa5]+")) {
                return super.commitText(text, newCursorPosition);
            }
            if (text.toString().matches("[a-zA-Z /]+")) {
                return super.commitText(text, newCursorPosition);
            } else {
                // Returning false tells the input method the text was not committed, so nothing is
                // inserted.
                return false;
            }
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }

    }
}
