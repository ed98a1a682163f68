/*
 * Lets an activity see a permission request code before the request goes out.
 * requestPermissionsCompat first hands the code to the activity when it implements
 * PermissionRequestValidator, then calls Activity.requestPermissions with the same permissions and
 * code.
 */
package com.alrino.blinklibrary.api;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class PermissionHelper extends ContextCompat
{
    public static final int DEFAULT_REQUEST_CODE = 0;

    public static interface PermissionRequestValidator
    {
        public abstract void validateRequestPermissionsRequestCode(int requestCode);
    }

    public static void requestPermissionsCompat(Activity activity, String permissions[], int requestCode)
    {
        if(activity instanceof PermissionRequestValidator)
        {
            ((PermissionRequestValidator)activity).validateRequestPermissionsRequestCode(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }

}
