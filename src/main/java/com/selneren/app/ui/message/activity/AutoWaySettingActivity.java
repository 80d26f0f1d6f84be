/*
 * Turns the shared hello editor into a voice one. The add button toggles a MediaRecorder that
 * writes an AAC file in the cache directory, and stopping uploads that file through the parent's
 * upload. recorder is non-null only while a recording is running. stopRecord ends it, releases it
 * and resets the field, and onDestroy calls it if the page closes mid-recording.
 */
package com.selneren.app.ui.message.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selneren.app.R;
import com.selneren.app.bean.base.httpbean.SayHelloBean;
import com.selneren.app.utils.ToastUtil;

import java.io.File;

/**
 * The voice hello messages: the add button records from the microphone until tapped again; the
 * recording is uploaded and saved by name.
 */
public class AutoWaySettingActivity extends EditTextSHActivity {

    private MediaRecorder recorder;
    private File voiceFile;

    @Override
    protected String msgType() {
        return "voice";
    }

    @Override
    protected String title() {
        return "语音招呼";
    }

    @Override
    protected SayHelloBean.MsgBean msgBean(SayHelloBean bean) {
        return bean.getMsg_voice();
    }

    @Override
    protected void onAdd() {
        TextView tvAdd = findViewById(R.id.tv_add);
        if (recorder != null) {
            stopRecord();
            tvAdd.setText("添加");
            // An empty file means nothing was captured; stopRecord also deletes the file when stop
            // fails, which yields a length of 0 here.
            if (voiceFile.length() > 0) {
                upload(voiceFile.getPath());
            } else {
                ToastUtil.showToast("录音失败");
            }
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without microphone permission this tap only asks for it and returns.
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // A millisecond timestamp in the name gives each recording its own cache file.
        voiceFile = new File(getCacheDir(), "hello_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voiceFile.getPath());
            recorder.prepare();
            recorder.start();
            tvAdd.setText("停止录音");
        } catch (Exception e) {
            // A failed setup still goes through stopRecord, so the recorder is released and the
            // field cleared, leaving the button ready to try again.
            stopRecord();
            ToastUtil.showToast("录音失败");
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before anything was recorded
            voiceFile.delete();
        }
        recorder.release();
        recorder = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recorder != null) {
            stopRecord();
        }
    }
}
