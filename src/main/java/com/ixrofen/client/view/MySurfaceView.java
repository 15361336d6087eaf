/*
 * Shows a live camera preview on a SurfaceView using the legacy Camera API and takes still
 * pictures from it. The surface callbacks drive the camera's life: surfaceCreated opens it,
 * surfaceChanged applies sizes and starts the preview, and surfaceDestroyed stops and releases it,
 * leaving myCamera null. cameraID is shared between these callbacks and changeCameraSide, so a
 * recreated surface reopens the side last chosen. Capture runs autofocus first and then
 * takePicture, and the JPEG bytes reach the OnCameraStatusListener after the preview is stopped.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixrofen.client.utils.camera.CamParaUtil;
import com.ixrofen.client.utils.camera.DisplayUtil;

import java.io.IOException;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Null while no surface exists; set in surfaceCreated or changeCameraSide and cleared in
     * surfaceDestroyed.
     */
    Camera myCamera;
    SurfaceHolder holder;
    private Context mContext;
    private Camera.CameraInfo cameraInfo;
    /**
     * Starts at CAMERA_FACING_BACK, whose value is 0.
     */
    private int cameraID = 0;
    private int cameraCount;
    private int cameraWidth;
    private int cameraHeight;
    private int screenWidth;
    private int screenHeight;
    private OnCameraStatusListener listener;

    public MySurfaceView(Context context) {
        super(context);

        mContext = context;

        //get holder and set it type
        holder = getHolder();

        cameraInfo = new Camera.CameraInfo();

        // Push buffers are needed for camera preview on older platform versions; newer versions
        // set the type themselves and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        //add event to it
        holder.addCallback(this);

    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Opens a camera only when none is held, so a camera that is already open is not opened a
        // second time.
        if (myCamera == null) {
            // The back camera opens as the default camera; any other value opens the front one.
            if (cameraID == Camera.CameraInfo.CAMERA_FACING_BACK) {
                myCamera = Camera.open();
            } else {
                myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
            try {
                // An IOException is only printed. The camera stays open, and surfaceChanged
                // attaches the display again.
                myCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Runs on every size or format change: the parameters are reapplied and the preview is
        // restarted on the current holder.
        setCameraParameters();

        try {
            myCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        myCamera.startPreview();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing frees the camera for other apps. Nulling the field lets surfaceCreated reopen
        // it and lets setZoom and takePicture see that no camera is held.
        myCamera.stopPreview();
        myCamera.release();
        myCamera = null;
    }

    public void changeCameraSide() {
        myCamera.stopPreview();
        //NB: if you don't release the current camera before switching, you app will crash
        myCamera.release();

        // Reads the facing of the camera at index cameraID so that the opposite side can be
        // opened. cameraID then becomes the facing constant that was used, which surfaceCreated
        // and getCameraID read.
        Camera.getCameraInfo(cameraID, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            //swith camera,from the back and opposite
            myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            myCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            cameraID = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        //set Camera parameters
        setCameraParameters();

        try {
            myCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        myCamera.startPreview();
    }

    /**
     * * set camera Zoom
     * * @param zoomValue
     * * @return true only if zoomValue was within range and needed no clamping
     */
    public Boolean setZoom(int zoomValue) {
        // With the picture shown the surface is gone and the camera released: nothing to zoom.
        if (myCamera == null) {
            return false;
        }
        //get Camera parameters
        Camera.Parameters params = myCamera.getParameters();
        boolean inRange = false;
        // Example with maxZoom 30: 45 is clamped to 30 and -3 to 0, and both are applied but
        // return false; 10 is applied and returns true. Without zoom support nothing changes.
        if (params.isZoomSupported()) {
            int maxZoom = myCamera.getParameters().getMaxZoom();
            if (zoomValue > maxZoom) {
                zoomValue = maxZoom;
            } else if (zoomValue < 0) {
                zoomValue = 0;
            } else {
                inRange = true;
            }
            params.setZoom(zoomValue);
            //set Camera parameters
            myCamera.setParameters(params);
            return inRange;
        }
        return false;
    }

    public void turnOffFlash() {
        // The flash methods call getParameters on myCamera directly, so they need a surface with
        // an open camera.
        Camera.Parameters p = myCamera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        myCamera.setParameters(p);
    }

    public void turnOnFlash() {
        Camera.Parameters p = myCamera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        myCamera.setParameters(p);
    }

    public void turnAutoFlash() {
        Camera.Parameters p = myCamera.getParameters();
        p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        myCamera.setParameters(p);
    }

    public void takePicture() {
        if (myCamera != null) {
            // The picture is taken whether or not focus succeeded; the focus result is only
            // reported to the listener first.
            myCamera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (listener != null) {
                        listener.onAutoFocus(success);
                    }
                    myCamera.takePicture(mShutterCallback, null, pictureCallback);
                }
            });
        } else {
            // This branch runs only when myCamera is null, so there is no camera to capture with.
            return;
        }
    }

    /**
     * Only logs the moment of the shutter.
     */
    Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.i("ShutterCallback", "myShutterCallback:onShutter...");
        }
    };

    /**
     * Receives the JPEG data: it is passed as the third takePicture argument, and the picture
     * format is set to JPEG.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The preview stays stopped until surfaceChanged or changeCameraSide starts it again.
            camera.stopPreview();
            if (listener != null) {
                listener.onCameraStopped(data);
            }
        }
    };


    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getCameraID() {
        return cameraID;
    }

    public void setFixedSize(int width, int height) {
        cameraWidth = width;
        cameraHeight = height;
    }

    private void setCameraParameters() {
        if (myCamera != null) {
            // The rate returned by DisplayUtil guides CamParaUtil's choice among the supported
            // picture and preview sizes.
            float previewRate = DisplayUtil.getScreenRate(mContext);

            Camera.Parameters parameters = myCamera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);

            CamParaUtil.getInstance().printSupportPictureSize(parameters);
            CamParaUtil.getInstance().printSupportPreviewSize(parameters);

            Camera.Size pictureSize = CamParaUtil.getInstance().getPropPictureSize(
                    parameters.getSupportedPictureSizes(), previewRate, 800);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);

            Camera.Size previewSize = CamParaUtil.getInstance().getPropPreviewSize(
                    parameters.getSupportedPreviewSizes(), previewRate, 800);
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            // Rotates the preview 90 degrees clockwise.
            myCamera.setDisplayOrientation(90);

            // Changes made on the Parameters object take effect only with this call.
            myCamera.setParameters(parameters);
        }
    }

    /**
     * Capture callbacks: onAutoFocus arrives before the shot, and onCameraStopped brings the image
     * bytes after the preview stops.
     */
    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data);

        void onAutoFocus(boolean success);
    }
}
