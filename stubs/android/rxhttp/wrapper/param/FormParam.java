// Stand-in for RxHttp (not served by any registry): the parameters of a form POST (url-encoded, multipart once files are added).
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.UpFile;

final class FormParam extends Param<FormParam> {

    private final List<UpFile> files = new ArrayList<>();

    FormParam(String url) {
        super(url, "POST");
    }

    void addFile(UpFile file) {
        files.add(file);
    }

    @Override
    RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() != null) multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (UpFile upFile : files) {
            File file = upFile.getFile();
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            MediaType type = MediaType.parse(guessed != null ? guessed : "application/octet-stream");
            multipart.addFormDataPart(upFile.getKey(), file.getName(), RequestBody.create(file, type));
        }
        return multipart.build();
    }
}
