/*
 * Uploads images behind a progress dialog through a shared singleton whose public fields hold the
 * state of the current upload. uploadFile and uploadFiles set the listener and type and show the
 * dialog. Then, on an I/O thread, they compress each image with PictureUtils and post it as a
 * multipart form. Progress events update the dialog on the main thread. Success closes the dialog
 * and passes the server's reply string to the listener. Failure or lifecycle disposal closes it
 * and marks the upload finished without calling the listener.
 */
package app.upload;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.dorlalio.danwanqu.R;

import app.util.DialogUtil;
import app.util.LogUtil;
import app.util.PictureUtils;
import app.util.ToastUtil;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class UploadManager {

    public static UploadManager instance;

    public int uploadState = 0;   // 上传状态: 0未上传 1正在上传 2上传结束
    public int uploadType = 0;    // 上传类型: 1图片 2视频 其他为文件
    /**
     * Local paths of the compressed files from the latest upload, cleared at the start of each
     * compression pass.
     */
    public List<String> filePaths = new ArrayList<>();

    /**
     * Created lazily by showDialog and reset to null on dismiss, so the next upload builds a new
     * dialog against the activity it is given.
     */
    public Dialog dialog;
    public UploadCallback listener;

    /**
     * These views belong to the current dialog and are reassigned whenever a new one is built.
     */
    public TextView titleView;
    public TextView stateView;
    public TextView progressTextView;
    public ProgressBar progressBar;

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void uploadFiles(final Activity activity, LifecycleOwner owner, List<String> filePaths, UploadCallback listener) {
        // Only an upload that has already reported progress is refused; the state stays 0 from
        // showDialog until the first progress event.
        if (uploadState == 1) {
            ToastUtil.showLongToast("正在上传，请稍候重试");
            return;
        }
        this.listener = listener;
        // Both entry points mark the upload as images, which picks the dialog title and is handed
        // to the listener.
        this.uploadType = 1;
        this.showDialog(activity);
        // Compression and the request start on an I/O thread; flatMap replaces the path list with
        // the upload's reply string.
        subscribe(io.reactivex.Observable.just(filePaths).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(paths -> compressAndUploadFiles(activity, paths)), owner);
    }

    public void uploadFile(final Activity activity, LifecycleOwner owner, String filePath, UploadCallback listener) {
        if (uploadState == 1) {
            ToastUtil.showLongToast("正在上传，请稍候重试");
            return;
        }
        this.listener = listener;
        this.uploadType = 1;
        this.showDialog(activity);
        subscribe(io.reactivex.Observable.just(filePath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(path -> compressAndUploadFile(path)), owner);
    }

    private void onSingleProgress(Progress progress) throws Exception {
        LogUtil.info("UploadManager", "上传进度 thread name = " + Thread.currentThread().getName());
        updateProgress(progress);
    }

    private void onMultiProgress(Progress progress) throws Exception {
        LogUtil.info("UploadManager", "上传进度 thread name = " + Thread.currentThread().getName());
        updateProgress(progress);
    }

    /**
     * Receives the string from the server reply, not a local path; the state is set to finished
     * before the listener runs.
     */
    private void onUploadSuccess(String thumbFilePath) throws Exception {
        LogUtil.info("UploadManager", "上传成功 thread name = " + Thread.currentThread().getName());
        this.dismissDialog();
        ToastUtil.showLongToast("上传成功");
        this.uploadState = 2;
        this.notifyListener(thumbFilePath);
    }

    private void onUploadError(Throwable throwable) throws Exception {
        LogUtil.info("UploadManager", "上传失败 thread name = " + Thread.currentThread().getName());
        this.dismissDialog();
        ToastUtil.showLongToast(throwable.getMessage());
        this.uploadState = 2;
    }

    public final void subscribe(io.reactivex.Observable<String> source, LifecycleOwner owner) {
        // 绑定lifecycleOwner的生命周期，防止RxJava内存泄漏
        source.doOnDispose(() -> {
            this.dismissDialog();
            this.uploadState = 2;
        }).as(com.rxjava.rxlife.RxLife.asOnMain(owner)).subscribe(this::onUploadSuccess, this::onUploadError);
    }

    private ObservableSource<String> compressAndUploadFiles(Activity activity, List<String> filePaths) throws Exception {
        LogUtil.info("UploadManager", "压缩图片 thread name = " + Thread.currentThread().getName());
        List<UpFile> files = new ArrayList<>();
        this.filePaths.clear();
        for (String path : filePaths) {
            String brand = Build.BRAND;
            String filePathNew;
            // A path is compressed only when the device reports a non-empty brand; otherwise an
            // empty path takes its place, keeping one form entry per input.
            if (brand != null && !brand.isEmpty()){
                LogUtil.debug("-----------"+brand.toLowerCase());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filePathNew = PictureUtils.compressImage(path);
                }else {
                    filePathNew =  PictureUtils.compressImage(path);
                }
            } else {
                filePathNew = "";
            }
            UpFile file_ = new UpFile("file", filePathNew);
            files.add(file_);
            this.filePaths.add(filePathNew);
        }
        return this.postFiles(files);
    }

    private ObservableSource<String> compressAndUploadFile(String filePath) throws Exception {
        LogUtil.info("UploadManager", "压缩图片 thread name = " + Thread.currentThread().getName());
        this.filePaths.clear();
        String thumbFilePath = PictureUtils.compressImage(filePath);
        this.filePaths.add(thumbFilePath);
        UpFile file = new UpFile("file", thumbFilePath);
        return this.postFile(file);
    }

    /**
     * Called on the main thread. The first event moves the state from 0 to 1 and switches the
     * label from preparing to uploading. A progress value of 42 shows "42%".
     */
    public final void updateProgress(Progress progress) {
        if (uploadState == 0) {
            uploadState = 1;
            stateView.setText("正在上传：");
        }
        progressTextView.setText(progress.getProgress() + "%");
        progressBar.setProgress(progress.getProgress());
    }

    public final io.reactivex.Observable<String> postFile(UpFile file) {
        // Sends a multipart form with the file under the field name file; asResponse yields the
        // reply's data as a String.
        RxHttpFormParam request = RxHttp.postForm("/park/app/attachment/upload");
        request.addFile(file);
        // 在主线程回调上传进度
        request.upload(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), this::onSingleProgress);
        return request.asResponse(String.class);
    }

    public final io.reactivex.Observable<String> postFiles(List<UpFile> fileList) {
        RxHttpFormParam request = RxHttp.postForm("/park/app/attachment/upload");
        request.addFile(fileList);
        // 在主线程回调上传进度
        request.upload(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), this::onMultiProgress);
        return request.asResponse(String.class);
    }

    public final void notifyListener(String thumbFilePath) {
        if (this.listener != null) {
            this.listener.onResult(thumbFilePath, this.uploadType);
        }
    }

    public final void showDialog(Activity activity) {
        if (this.dialog == null) {
            this.dialog = DialogUtil.createPopupDialog(activity, activity.getLayoutInflater().inflate(R.layout.dialog_progress, null));
            // Unlike DialogUtil's default, this dialog cannot be dismissed by back or outside
            // touches, so it only closes through dismissDialog.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            this.titleView = this.dialog.findViewById(R.id.tvTitle);
            this.stateView = this.dialog.findViewById(R.id.tvState);
            this.progressTextView = this.dialog.findViewById(R.id.tvProgressText);
            this.progressBar = this.dialog.findViewById(R.id.pbProgress);
        }
        String title;
        switch (uploadType) {
            case 1:
                title = "上传图片";
                break;
            case 2:
                title = "上传视频";
                break;
            default:
                title = "上传文件";
        }
        titleView.setText(title);
        stateView.setText("正在准备：");
        progressTextView.setText("0%");
        progressBar.setProgress(0);
        uploadState = 0;
        dialog.show();
    }

    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    public interface UploadCallback {
        void onResult(String fileUrl, int type);
    }
}
