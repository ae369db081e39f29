package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GalleryPick (the library isn't served; the photo gallery and the camera are other
 * programs on the phone). open() asks the system picker for images (ACTION_GET_CONTENT, image/*)
 * and openCamera() asks the camera for a shot, both through a headless fragment added to the
 * activity, so the answer comes back to it and not to the activity. Each chosen image is written
 * into the config's folder under the app's files (cropped when the config asks) and the
 * callback gets those files' paths.
 */
public class GalleryPick {

    private static final String TAG = "gallery_pick_stand_in";
    private static GalleryPick instance;

    private GalleryConfig config;

    public static GalleryPick getInstance() {
        if (instance == null) {
            instance = new GalleryPick();
        }
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        pickerFragment(activity).pick(config, false);
    }

    public void openCamera(Activity activity) {
        pickerFragment(activity).pick(config, true);
    }

    private static PickFragment pickerFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Starts the picker or the camera and turns its answer into files for the callback. */
    public static class PickFragment extends Fragment {

        private static final int REQUEST_PICK = 0x6A1;
        private static final int REQUEST_CAMERA = 0x6A2;

        private GalleryConfig config;
        private File cameraFile;

        void pick(GalleryConfig config, boolean camera) {
            this.config = config;
            if (config == null || config.iHandlerCallBack == null) {
                return;
            }
            config.iHandlerCallBack.onStart();
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraFile = newFile("jpg");
                try {
                    Uri output = FileProvider.getUriForFile(getActivity(), config.provider, cameraFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } catch (RuntimeException e) {
                    // No such provider for this folder: the camera hands back a small bitmap.
                    cameraFile = null;
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && config.maxSize > 1);
            }
            try {
                startActivityForResult(intent, camera ? REQUEST_CAMERA : REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                config.iHandlerCallBack.onError();
                config.iHandlerCallBack.onFinish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if ((requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA)
                    || config == null || config.iHandlerCallBack == null) {
                return;
            }
            IHandlerCallBack callBack = config.iHandlerCallBack;
            if (resultCode != Activity.RESULT_OK) {
                callBack.onCancel();
                callBack.onFinish();
                return;
            }
            List<String> paths = new ArrayList<>();
            try {
                if (requestCode == REQUEST_CAMERA) {
                    File shot = cameraShot(data);
                    if (shot != null) {
                        paths.add(shot.getAbsolutePath());
                    }
                } else {
                    for (Uri uri : chosenUris(data)) {
                        if (paths.size() >= Math.max(1, config.multiSelect ? config.maxSize : 1)) {
                            break;
                        }
                        // Each chosen image is copied into the config's folder, and the callback
                        // gets the copy's path. The library instead reports the path of the image
                        // where it already lies in shared storage.
                        paths.add(copy(uri).getAbsolutePath());
                    }
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                paths.clear();
            }
            if (paths.isEmpty()) {
                callBack.onError();
            } else {
                callBack.onSuccess(paths);
            }
            callBack.onFinish();
        }

        private static List<Uri> chosenUris(Intent data) {
            List<Uri> uris = new ArrayList<>();
            if (data == null) {
                return uris;
            }
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            return uris;
        }

        private File cameraShot(Intent data) throws IOException {
            if (cameraFile != null && cameraFile.length() > 0) {
                if (!config.crop) {
                    return cameraFile;
                }
                InputStream in = new FileInputStream(cameraFile);
                try {
                    return writeJpeg(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
            }
            Bundle extras = data == null ? null : data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            return thumbnail instanceof Bitmap ? writeJpeg((Bitmap) thumbnail) : null;
        }

        private File copy(Uri uri) throws IOException {
            InputStream in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            try {
                if (config.crop) {
                    return writeJpeg(BitmapFactory.decodeStream(in));
                }
                String type = getActivity().getContentResolver().getType(uri);
                String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                File file = newFile(extension == null ? "jpg" : extension);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
                return file;
            } finally {
                in.close();
            }
        }

        /** Writes the image as a JPEG, cut to the crop's aspect ratio and size when crop is on. */
        private File writeJpeg(Bitmap bitmap) throws IOException {
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            if (config.crop) {
                bitmap = crop(bitmap);
            }
            File file = newFile("jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file;
        }

        /**
         * The crop is a fixed centre cut with no crop screen. The library opens an interactive
         * crop screen where the user moves the frame within the same ratio and size limits.
         */
        private Bitmap crop(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            int cutWidth = width;
            int cutHeight = Math.round(width * config.aspectRatioY / config.aspectRatioX);
            if (cutHeight > height) {
                cutHeight = height;
                cutWidth = Math.round(height * config.aspectRatioX / config.aspectRatioY);
            }
            Bitmap cut = Bitmap.createBitmap(source, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
            float scale = 1f;
            if (config.maxWidth > 0) {
                scale = Math.min(scale, config.maxWidth / (float) cutWidth);
            }
            if (config.maxHeight > 0) {
                scale = Math.min(scale, config.maxHeight / (float) cutHeight);
            }
            if (scale < 1f) {
                cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(cutWidth * scale)),
                        Math.max(1, Math.round(cutHeight * scale)), true);
            }
            return cut;
        }

        private File newFile(String extension) {
            File base = getActivity().getExternalFilesDir(null);
            if (base == null) {
                base = getActivity().getFilesDir();
            }
            File dir = new File(base, config.filePath == null ? "" : config.filePath);
            dir.mkdirs();
            return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + "." + extension);
        }
    }
}
