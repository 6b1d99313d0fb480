/*
 * Reads the text of an NDEF Text record from an NFC intent and either returns it or shows it.
 * readNdefText does the parsing. The other two methods wrap it, turning an encoding failure or
 * empty text into "" or a toast.
 */
package app.util;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

/**
 * NFC工具类
 */
public class NfcUtils {

    public static String readNdefText(Intent intent) throws UnsupportedEncodingException {
        String nfcString = "";
        // The extra is null for intents that carry no NDEF messages, and "" is returned then.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null) {
            // Only the first record of the first message is read.
            NdefRecord ndef = ((NdefMessage) messages[0]).getRecords()[0];
            if (ndef != null) {
                byte[] payload = ndef.getPayload();
                // In an NDEF Text record, the low six bits of the first byte give the language
                // code length. For example, status 0x02 with language "en" means skipping 1 + 2 =
                // 3 characters to reach the text.
                String utf8 = new String(payload, "UTF-8");
                // 跳过载荷开头的状态字节和语言代码
                nfcString = utf8.substring(1 + (payload[0] & 0x3F), utf8.length());
            }
        }
        return nfcString;
    }

    public static String readNdefTextOrEmpty(Intent intent) {
        String nfcText;
        try {
            nfcText = NfcUtils.readNdefText(intent);
            if (StringUtil.isEmpty(nfcText)) {
                nfcText = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            nfcText = "";
        }
        return nfcText;
    }

    public static void showNfcText(Intent intent, TextView textView) {
        try {
            String str = readNdefText(intent);
            if (StringUtil.isEmpty(str)) {
                // Empty text shows this toast and leaves the TextView unchanged.
                ToastUtil.showLongToast("检测不到当前nfc设备信息");
                return;
            }
            textView.setText(str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
