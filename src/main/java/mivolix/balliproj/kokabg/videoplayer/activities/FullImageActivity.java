package mivolix.balliproj.kokabg.videoplayer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

import app.bindings.ImageBinding;
import app.ui.callbacks.BackClickListener;
import app.ui.callbacks.ImageLoadListener;

/**
 * Shows one saved image (extra "myimgfile": its path) full screen; the badge goes back.
 */
public class FullImageActivity extends AppCompatActivity {
    public ImageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.badgeImage.setOnClickListener(new BackClickListener(this));
        String path = getIntent().getStringExtra("myimgfile");
        // ImageLoadListener hands the decoded bitmap to SetBitmapRunnable on the UI thread.
        Glide.with(this).asBitmap().load(new File(path)).listener(new ImageLoadListener(this)).submit();
    }
}
