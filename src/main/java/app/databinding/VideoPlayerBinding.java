/*
 * Holds the views of a video item: a PlayerView, a cover thumbnail, a ProgressBar, a replay layout
 * with its image, and an error layout with a retry text. The constructor takes nine views and
 * keeps seven; ivPlayIconUponThumb and tvErrorMsg are not stored. There is no inflate helper, so
 * the binding comes from DataBindingUtil or the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView btnRetry;
    @NonNull
    public final RelativeLayout errorLayout;
    @NonNull
    public final ImageView ivCoverThumbnail;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView replay;
    /**
     * The replay and error layouts are held apart from their inner views, so either one can be
     * shown or hidden as a whole.
     */
    @NonNull
    public final RelativeLayout replayLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoPlayerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , TextView btnRetry
        , RelativeLayout errorLayout
        , ImageView ivCoverThumbnail
        , ImageView ivPlayIconUponThumb
        , com.google.android.exoplayer2.ui.PlayerView playerView
        , ProgressBar progressBar
        , ImageView replay
        , RelativeLayout replayLayout
        , TextView tvErrorMsg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.errorLayout = errorLayout;
        this.ivCoverThumbnail = ivCoverThumbnail;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.replay = replay;
        this.replayLayout = replayLayout;
    }
}
