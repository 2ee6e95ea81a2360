/*
 * Callbacks an entity can register to follow edits in its editable row; the adapter forwards each
 * TextWatcher call together with the row's EditText.
 */
package com.telviro.basemodel.weiget;

import android.text.Editable;
import android.widget.EditText;

public interface CommonDialogInputWatcher {

    void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after);

    //s为总字符串，start为变化起始位置，before为被替换的字符数，count为新增字符数
    void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    void afterTextChanged(EditText editText, Editable s);
}
