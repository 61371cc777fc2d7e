/*
 * Inflates a vertical layout holding a VideoView preview, two SeekBars and a range label. Each
 * bar's value is a position in milliseconds, and its maximum is the video's duration. initVideo
 * must run before either button is pressed, because it stores the paths and the listener that the
 * click handlers use. One shared change listener keeps the bars ordered, refreshes the label and
 * seeks the preview. 完成 reports onStartTrim and then passes both bar positions to
 * TrimVideoUtil2.trim, which reports back through the same listener.
 */
package com.renlenix.paike.ui.video.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlenix.paike.R;
import com.renlenix.paike.my.CustomRecordActivity2;
import com.renlenix.paike.ui.video.interfaces.IVideoTrimmerView;
import com.renlenix.paike.ui.video.interfaces.TrimVideoListener;
import com.renlenix.paike.ui.video.util.TrimVideoUtil2;

/**
 * Previews the video and keeps the part between the start and end bars (the whole video at first);
 * 完成 trims it through TrimVideoUtil2, 取消 reports onCancel.
 */
public class VideoTrimmerView extends LinearLayout implements IVideoTrimmerView {

    private VideoView videoView;
    private SeekBar sbStart;
    private SeekBar sbEnd;
    private TextView tvRange;

    private String inputPath;
    private String outputPath;
    private TrimVideoListener listener;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_video_trimmer, this, true);
        videoView = findViewById(R.id.video_view);
        sbStart = findViewById(R.id.sb_start);
        sbEnd = findViewById(R.id.sb_end);
        tvRange = findViewById(R.id.tv_range);
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moving one bar past the other drags the other along, so start never exceeds end.
                if (sbStart.getProgress() > sbEnd.getProgress()) {
                    (seekBar == sbStart ? sbEnd : sbStart).setProgress(progress);
                }
                // The label is rebuilt from both bars on every change, including the programmatic
                // ones in initVideo and in the drag-along above.
                tvRange.setText(CustomRecordActivity2.long2SM(sbStart.getProgress()) + " - "
                        + CustomRecordActivity2.long2SM(sbEnd.getProgress()));
                if (fromUser) {
                    // Only touch moves seek the preview, to the position of the bar just moved. A
                    // bar pulled along by the other one leaves playback where it is.
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sbStart.setOnSeekBarChangeListener(rangeListener);
        sbEnd.setOnSeekBarChangeListener(rangeListener);
        // Whether to close is left to the listener; this view only reports the tap.
        findViewById(R.id.tv_cancel).setOnClickListener(view -> listener.onCancel());
        findViewById(R.id.tv_finish).setOnClickListener(view -> {
            listener.onStartTrim();
            // The range is read when the button is tapped. If the file could not be read, both
            // bars are at 0.
            TrimVideoUtil2.trim(getContext(), inputPath, outputPath, sbStart.getProgress(), sbEnd.getProgress(), listener);
        });
    }

    /**
     * Shows inputPath with the whole duration selected; the kept part is written to outputPath.
     */
    public void initVideo(String inputPath, String outputPath, TrimVideoListener listener) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.listener = listener;
        // Stays 0 when the metadata has no duration or reading it throws.
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(inputPath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (time != null) {
                // The duration comes as millisecond text, e.g. "15320" becomes 15320 ms.
                duration = Integer.parseInt(time);
            }
        } catch (Exception e) {
            // A file that cannot be read leaves the range empty; the trim then reports the failure.
            e.printStackTrace();
        }
        sbStart.setMax(duration);
        sbEnd.setMax(duration);
        // With end at the maximum and start left at 0, the whole video is selected at first.
        sbEnd.setProgress(duration);
        videoView.setVideoPath(inputPath);
        // Playback starts right away so the user sees the clip while choosing a range.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        // Releases the preview's player; the host activity calls this from its own onDestroy.
        videoView.stopPlayback();
    }
}
