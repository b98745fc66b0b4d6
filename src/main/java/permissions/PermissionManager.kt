/*
 * Checks camera and image-storage permissions with ContextCompat and asks for them through an
 * ActivityResultLauncher. The request methods only start the system prompt; the answer reaches the
 * callback the launcher was registered with.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Checks and asks for the permissions that taking or picking a photo needs.
 */
class PermissionManager(private val context: Context) {

    /**
     * From API level 33 image reading is granted as READ_MEDIA_IMAGES, and below that as
     * READ_EXTERNAL_STORAGE. The choice is made once, so the check and the request name the same
     * permission.
     */
    private val storagePermission =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    fun hasCameraPermission() = isGranted(Manifest.permission.CAMERA)

    fun hasStoragePermission() = isGranted(storagePermission)

    fun requestCameraPermission(launcher: ActivityResultLauncher<String>) = launcher.launch(Manifest.permission.CAMERA)

    fun requestStoragePermission(launcher: ActivityResultLauncher<String>) = launcher.launch(storagePermission)

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
