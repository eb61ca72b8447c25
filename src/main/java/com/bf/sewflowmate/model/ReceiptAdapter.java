/*
 * Lists saved receipts in a RecyclerView from two parallel lists: the ReceiptModel items and their
 * Realtime Database keys. Rows whose uploadStatus is synced show the uploaded image; other rows
 * show an upload status and a retry button that passes the receipt and key to an optional
 * listener. Tapping a synced row opens a preview dialog. Its Share button downloads a resized copy
 * into the cache and hands it out through a FileProvider URI. Its Delete button asks for
 * confirmation, then removes the database entry and the Cloudinary asset named by the receipt's
 * public id.
 */
package com.bf.sewflowmate.model;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bf.sewflowmate.R;
import com.bumptech.glide.Glide;
import com.cloudinary.Configuration;
import com.cloudinary.android.MediaManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {

    private final List<ReceiptModel> receiptList;
    /**
     * Holds the database key for each receipt at the same index as receiptList. The two lists must
     * keep the same length and order, since taps and retries look keys up by row position.
     */
    private List<String> receiptKeys = new ArrayList<>();
    /**
     * Used for inflation, Glide, dialogs, toasts and the share chooser, so it must be able to show
     * dialogs, as an Activity context can.
     */
    private final Context context;

    /**
     * Optional; without it the retry button does nothing.
     */
    private OnRetryClickListener retryListener;

    public ReceiptAdapter(List<ReceiptModel> receiptList, Context context) {
        this.receiptList = receiptList;
        this.context = context;
    }
    public void setReceiptKeys(List<String> keys) {
        this.receiptKeys = keys;
    }
    /**
     * Returns null for any position outside receiptKeys, for example before keys are set. A null
     * key turns taps and retries into no-ops.
     */
    private String getRefKey(int position) {
        if (position >= 0 && position < receiptKeys.size()) {
            return receiptKeys.get(position);
        }
        return null;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.receipt_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReceiptModel receipt = receiptList.get(position);
        // totalAmount is already a string and is shown after the Total label as is.
        holder.tvCustomer.setText(receipt.customerName);
        holder.tvDate.setText(receipt.dateTime);
        holder.tvAmount.setText("Total: " + receipt.totalAmount);

        // Only the exact string synced counts as uploaded. Any other value, including null, hides
        // the image and shows the status line and a retry button.
        if ("synced".equals(receipt.uploadStatus)) {
            holder.ivReceiptImage.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.btnRetryUpload.setVisibility(View.GONE);

            Glide.with(context)
                    .load(receipt.imageUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(holder.ivReceiptImage);

        } else {
            holder.ivReceiptImage.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.btnRetryUpload.setVisibility(View.VISIBLE);

            // The value failed gets its own message; every other value that is not synced reads as
            // pending.
            if ("failed".equals(receipt.uploadStatus)) {
                holder.tvStatus.setText("Status: Upload Failed");
            } else {
                holder.tvStatus.setText("Status: Pending Upload");
            }
        }

        // Click to view full image
        holder.itemView.setOnClickListener(v -> {
            // An unsynced row that has a key shows a toast; a row without a key ignores the tap.
            String refKey = getRefKey(position);
            if (refKey != null && "synced".equals(receipt.uploadStatus)) {
                showFullImage(receipt, refKey);
            } else {
                if (refKey != null) {
                    Toast.makeText(context, "This receipt has not been backed up yet.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Hands the receipt and its key to the listener, which performs the actual re-upload.
        holder.btnRetryUpload.setOnClickListener(v -> {
            if (retryListener != null) {
                String refKey = getRefKey(position);
                if (refKey != null) {
                    retryListener.onRetryClick(receipt, refKey);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return receiptList.size();
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * Delete closes this preview before asking for confirmation, so cancelling leaves no dialog
     * open.
     */
    private void showFullImage(ReceiptModel receipt, String refKey) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receipt_preview, null);

        ImageView imgPreview = dialogView.findViewById(R.id.imgPreview);
        Button btnShare = dialogView.findViewById(R.id.btnShare);
        Button btnDelete = dialogView.findViewById(R.id.btnDelete);

        Glide.with(context)
                .load(receipt.imageUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(imgPreview);

        AlertDialog dialog = builder.setView(dialogView).create();
        dialog.show();

        btnShare.setOnClickListener(v -> {
            shareImageFromUrl(receipt.imageUrl);
            dialog.dismiss();
        });

        btnDelete.setOnClickListener(v -> {
            dialog.dismiss();
            showDeleteConfirmation(receipt.publicId, refKey);
        });
    }
    /**
     * Downloads on a background thread because network I/O is not allowed on the main thread. It
     * then posts back to the main looper to close the progress dialog and open the chooser, since
     * views may only be touched there.
     */
    private void shareImageFromUrl(String imageUrl) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Preparing receipt for sharing...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Thread thread = new Thread(() -> {
            try {
                String fastUrl = getOptimizedCloudinaryUrl(imageUrl);

                URL imageURL = new URL(fastUrl);
                HttpURLConnection connection = (HttpURLConnection) imageURL.openConnection();
                // Connecting and each read wait at most 15 seconds before throwing; a timeout
                // lands in the catch below.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoInput(true);
                connection.connect();

                File cacheFile = createCacheFile();

                // Streams the body in 4 KB chunks; try-with-resources closes both streams even if
                // a read fails.
                try (InputStream input = connection.getInputStream();
                     FileOutputStream output = new FileOutputStream(cacheFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = input.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                }

                // The authority is the package name plus .fileprovider; getUriForFile throws
                // unless that equals the provider's declared authority and the file lies under a
                // path the provider shares.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cacheFile);

                // The read grant lets the receiving app open the content URI without any storage
                // permission of its own.
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                new Handler(Looper.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    context.startActivity(Intent.createChooser(shareIntent, "Share Receipt"));
                });
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(context, "Failed to share: " + e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
        thread.start();
    }

    /**
     * Inserts Cloudinary delivery transformations after upload/: automatic quality at the good
     * level, automatic format and 800 px width. For example, …/image/upload/v12/r.jpg becomes
     * …/image/upload/q_auto:good,f_auto,w_800/v12/r.jpg. Other URLs pass through unchanged.
     */
    private String getOptimizedCloudinaryUrl(String url) {
        if (url.contains("cloudinary.com") && url.contains("upload/")) {
            return url.replace("upload/", "upload/q_auto:good,f_auto,w_800/");
        }
        return url;
    }

    /**
     * Files go in the cache's shared_receipts folder. createTempFile adds a random part to the
     * timestamped prefix, so quick repeat shares get distinct names.
     */
    private File createCacheFile() throws IOException {
        File cacheDir = new File(context.getCacheDir(), "shared_receipts");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return File.createTempFile("receipt_share_" + System.currentTimeMillis(), ".jpg", cacheDir);
    }

    /**
     * The database delete and the Cloudinary delete run independently, so one can succeed while
     * the other fails.
     */
    private void showDeleteConfirmation(String publicId, String receiptId) {
        new AlertDialog.Builder(context)
                .setTitle("Delete Receipt?")
                .setMessage("Are you sure you want to delete this receipt? This action cannot be undone.")
                .setPositiveButton("Delete", (dialog, which) -> {
                    deleteReceiptFromFirebase(receiptId);
                    if (publicId != null && !publicId.isEmpty()) {
                        deleteFromCloudinary(publicId);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void deleteFromCloudinary(String publicId) {
        // Credentials and API base come from the CLOUDINARY_URL setting that MediaManager.init read.
        Configuration config = MediaManager.get().getCloudinary().config;
        String cloudName = config.cloudName;
        String apiKey = config.apiKey;
        String apiSecret = config.apiSecret;
        // Falls back to the public Cloudinary API host when no upload prefix is configured.
        String apiBase = config.uploadPrefix != null ? config.uploadPrefix : "https://api.cloudinary.com";

        OkHttpClient client = new OkHttpClient();

        String credentials = apiKey + ":" + apiSecret;
        // NO_WRAP keeps the Base64 text on one line, because a line break is not allowed in a
        // header value.
        String basicAuth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        FormBody body = new FormBody.Builder()
                .add("public_id", publicId)
                .build();

        // Calls Cloudinary's image destroy endpoint with the public id as a form field.
        Request request = new Request.Builder()
                .url(apiBase + "/v1_1/" + cloudName + "/image/destroy")
                .addHeader("Authorization", basicAuth)
                .post(body)
                .build();

        // enqueue runs asynchronously and the callbacks run on an OkHttp worker thread, so they
        // only log and never touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e("CloudinaryDelete", "Failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    Log.d("CloudinaryDelete", "Response: " + response.body().string());
                    response.body().close();
                }
            }
        });
    }


    private void deleteReceiptFromFirebase(String receiptId) {
        // Assumes a signed-in user; the receipt lives at receipt_history/{uid}/{receiptId} in the
        // Realtime Database.
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference("receipt_history")
                .child(userId).child(receiptId).removeValue()
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(context, "Receipt deleted", Toast.LENGTH_SHORT).show();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(context, "Failed to delete", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivReceiptImage;
        TextView tvCustomer, tvDate, tvAmount, tvStatus;
        Button btnRetryUpload;

        public ViewHolder(View itemView) {
            super(itemView);
            ivReceiptImage = itemView.findViewById(R.id.ivReceiptImage);
            tvCustomer = itemView.findViewById(R.id.tvCustomer);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnRetryUpload = itemView.findViewById(R.id.btnRetryUpload);
        }
    }

    /**
     * receiptKey is the receipt's database key, taken from receiptKeys at the row's position.
     */
    public interface OnRetryClickListener {
        void onRetryClick(ReceiptModel receipt, String receiptKey);
    }

}
