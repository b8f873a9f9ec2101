/*
 * An EditText that regroups its text into blocks of four characters separated by spaces as the
 * user types, so "12345678" shows as "1234 5678". A TextWatcher strips the spaces, rebuilds the
 * string and sets it back, using isFormatting to skip the callback its own setText causes. It then
 * puts the cursor back.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class AutoEditText extends EditText {
    /**
     * True only between this watcher's own setText and the change callback that setText triggers.
     */
    private boolean isFormatting = false;
    private String formattedText = "";

    public AutoEditText(Context context) {
        super(context);
        initTextWatcher();
    }

    public AutoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public AutoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher();
    }

    private void initTextWatcher(){
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFormatting) {
                    isFormatting = false;
                    return;
                }else{
                isFormatting = true;
                formattedText = "";

                // group the digits in blocks of four separated by spaces
                int i=0;
                String value = s.toString().replace(" ","");
                // The last block, one to four characters long, gets no trailing space. For
                // "123456789" the loop adds "1234 " and "5678 " and stops at i = 8, then "9" is
                // appended. Empty input yields "".
                for(i=0; i+4<value.length(); i += 4){
                    formattedText += value.substring(i, i+4) + " ";
                }
                formattedText += value.substring(i, value.length());
                // Read before setText, because replacing the text moves the selection.
                int pos = getSelectionStart();
                AutoEditText.this.setText(formattedText);
                try {
                    // After an insertion that leaves the cursor at a multiple of 5, the cursor is
                    // moved past the new space. Typing the fifth digit gives "1234 5", with the
                    // cursor moving from 5 to 6. Otherwise the old position is kept if it is
                    // inside the text, else the cursor goes to the end; selection errors are
                    // swallowed.
                    if (pos % 5 == 0 && before == 0) {
                        if(pos + 1 <= formattedText.length()){
                                setSelection(pos + 1);
                            }else{
                                setSelection(formattedText.length());
                            }
                    } else {
                        if(before == 1 && pos < formattedText.length()){
                            setSelection(pos);
                        }else if(before == 0 && pos < formattedText.length()){
                            setSelection(pos);
                        }else{
                            setSelection(formattedText.length());
                        }
                    }

                } catch (Exception e) {}
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
