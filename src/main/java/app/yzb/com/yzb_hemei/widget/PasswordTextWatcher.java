package app.yzb.com.yzb_hemei.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a password field to the characters a password may hold: visible ASCII letters, digits and
 * signs. Anything else typed or pasted (spaces, Chinese characters, emoji) is taken out again as
 * soon as it is entered, and the cursor stays where it was.
 */
public class PasswordTextWatcher implements TextWatcher {

    private final EditText editText;

    private boolean editing;

    public PasswordTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        int cursor = editText.getSelectionEnd();
        int removedBeforeCursor = 0;
        // Delete from the end so earlier indexes stay valid; deleting calls this watcher again,
        // and that call returns at once while this one is still working.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (!isAllowed(s.charAt(i))) {
                s.delete(i, i + 1);
                if (i < cursor) {
                    removedBeforeCursor++;
                }
            }
        }
        if (removedBeforeCursor > 0 && cursor >= 0) {
            editText.setSelection(Math.max(0, Math.min(s.length(), cursor - removedBeforeCursor)));
        }
        editing = false;
    }

    private static boolean isAllowed(char c) {
        return c > ' ' && c <= '~';
    }
}
