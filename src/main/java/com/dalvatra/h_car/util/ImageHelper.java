/*
 * Covers three picture steps for an activity: offering an album pick, turning the returned Uri
 * into a file path, and checking whether an ImageView still shows its default drawable. The picker
 * only starts the intent. The result arrives in the activity, which can then pass the Uri to
 * getPath.
 */
package com.dalvatra.h_car.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 选择图片：从相册取图，取得图片的文件路径，判断 ImageView 是否已换成选中的图片
 */
public class ImageHelper {

    /** 弹出对话框：相册 / 取消，选中的图片由 activity 的 onActivityResult(requestCode) 收到 */
    public void pickImage(final Activity activity, final int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setPositiveButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_PICK on the external images collection opens a gallery chooser.
                        // requestCode is passed through so the activity can tell this result apart
                        // from others.
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", new DismissClickListener(this))
                .show();
    }

    /** content 与 file 两种 Uri 对应的文件路径 */
    public String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // A content Uri is resolved by querying the DATA column. A null cursor, an empty
            // result or any other scheme ends in null, and the finally block closes the cursor
            // even on the early return.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /** ImageView 显示的已不是默认图片时返回 true */
    public static boolean isImageSet(Context context, ImageView imageView, int defaultDrawable) {
        Drawable drawable = imageView.getDrawable();
        // Drawables loaded from the same resource share one ConstantState, so comparing references
        // finds the default image. A null drawable counts as not set.
        return drawable != null && drawable.getConstantState() != context.getResources().getDrawable(defaultDrawable).getConstantState();
    }
}
