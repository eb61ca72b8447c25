/*
 * Displays one image full screen: onCreate inflates the layout, then Glide loads the URL passed in
 * the "image_url" extra into the image view, showing a placeholder drawable while the load is
 * pending.
 */
package com.bf.sewflowmate.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bf.sewflowmate.R;
import com.bumptech.glide.Glide;

/**
 * Shows the image named by the "image_url" extra over the whole screen.
 */
public class FullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);

        ImageView fullImageView = findViewById(R.id.fullImageView);
        // Glide.with(this) ties the request to this activity's lifecycle, so Glide cancels the
        // load once the activity is destroyed.
        Glide.with(this)
                .load(getIntent().getStringExtra("image_url"))
                .placeholder(R.drawable.img_placeholder)
                .into(fullImageView);
    }
}
