/*
 * Drives an on-screen KeyboardView that replaces the system keyboard for a single EditText. It
 * starts on the province keyboard. Once the field holds exactly one CJK character it switches to
 * the numbers-and-letters keyboard, and deleting from one character switches back. Input is capped
 * at eight characters, and a key with code 9999 hides the view. The activity's layout must contain
 * R.id.keyboard_view before construction, and disableSystemInput keeps the platform keyboard from
 * appearing over it.
 */
package app.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dorlalio.danwanqu.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyboardHelper {

    public Activity activity;
    public KeyboardView keyboardView;
    public Keyboard provinceKeyboard;
    public Keyboard numberOrLettersKeyboard;
    public EditText editText;

    public KeyboardHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        provinceKeyboard = new Keyboard(activity, R.xml.province_abbreviation);
        numberOrLettersKeyboard = new Keyboard(activity, R.xml.number_or_letters);
        // findViewById finds the view only after the activity's content view is set, so the helper
        // must be built after setContentView.
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyListener is a field initializer, which Java runs before this constructor body, so it
        // is already non-null here.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }


    // 实现软盘键盘的各种监听器. 负责处理键盘上触摸事件要触发的事件
    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            LogUtil.debug("-----------------" + primaryCode);
            // start is the cursor position, so inserts and deletes happen there rather than at the
            // end of the text.
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_SHIFT) {// 已输入一个汉字时切换到数字字母键盘
                // matches() tests the whole text, so this switches only when the field holds
                // exactly one character in U+4E00 to U+9FA5. With more text, Shift does nothing.
                if (editText.getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    setKeyboardLayout(true);
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {// 回退键,删除字符
                if (editable != null && editable.length() > 0) {
                    // Length is tested before deleting. With one character present, the province
                    // keyboard returns even if the cursor is at 0 and nothing is removed.
                    if (editable.length() == 1) {
                        setKeyboardLayout(false);
                    }
                    if (start > 0) {
                        // Removes the character just before the cursor.
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == 9999) {
                hideKeyboard();
            } else { // 其他按键,插入对应字符

                // At 8 or more characters the key is ignored, so a ninth key press leaves the text
                // unchanged.
                if (editable != null && editable.length() >= 8) {
                    return; // 限制输入长度
                }
                // The key code is cast to a char and inserted as that single character at the
                // cursor.
                editable.insert(start, Character.toString((char) primaryCode));

                // Rechecked after the insert so that typing the first CJK character switches
                // layouts straight away, without a Shift press.
                if (editText.getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    setKeyboardLayout(true);
                }
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * 设置软盘键盘布局.
     */
    public final void setKeyboardLayout(boolean isChinese) {
        // true selects the numbers-and-letters layout and false selects the province layout.
        if (isChinese) {
            keyboardView.setKeyboard(numberOrLettersKeyboard);
        } else {
            keyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * 隐藏软盘键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 禁用android系统自带键盘
     */
    public void disableSystemInput() {
        // Keeps the window from showing the soft keyboard when it opens, and the reflection below
        // also stops it from appearing on focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            String methodName;
            // API 16 and above look up setShowSoftInputOnFocus and API 14 to 15 look up
            // setSoftInputShownOnFocus. Below 14 no method is tried and TYPE_NULL is used instead.
            if (Build.VERSION.SDK_INT >= 16) {
                methodName = "setShowSoftInputOnFocus";
            } else if (Build.VERSION.SDK_INT >= 14) {
                methodName = "setSoftInputShownOnFocus";
            } else {
                methodName = null;
            }
            if (methodName == null) {
                editText.setInputType(InputType.TYPE_NULL);
            } else {
                // getMethod finds only public methods, so if none exists under that name,
                // NoSuchMethodException leads to the TYPE_NULL fallback.
                setSoftInputShownOnFocus = cls.getMethod(methodName, boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            }

        } catch (NoSuchMethodException e) {
            // TYPE_NULL tells input methods the field takes no text input, so the system keyboard
            // stays closed, while onKey still edits the Editable directly.
            editText.setInputType(InputType.TYPE_NULL);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            // These reflection failures are only logged, leaving the window-level hiding as the
            // one remaining measure.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public boolean isKeyboardShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Both GONE and INVISIBLE count as hidden, so this works after hideKeyboard or after an
        // initial GONE state.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }
}
