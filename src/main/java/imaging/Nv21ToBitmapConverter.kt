/*
 * Converts one NV21 camera frame into an ARGB_8888 Bitmap using RenderScript's YUV-to-RGB
 * intrinsic. The caller supplies the RenderScript context. Each call to convertToBitmap builds its
 * own allocations and script and destroys them before returning, leaving only the new Bitmap.
 */
package imaging

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.util.Size

internal class Nv21ToBitmapConverter(
    width: Int,
    height: Int,
    nv21Data: ByteArray
) {

    private val bytes = nv21Data
    private val size = Size(width, height)

    fun convertToBitmap(renderScript: RenderScript): Bitmap {
        // The input is a flat one-dimensional U8 allocation as long as the byte array. The
        // intrinsic reads this layout as NV21, so the bytes must hold a full width-by-height
        // frame.
        var yuvTypeBuilder = Type.Builder(renderScript, Element.U8(renderScript))
        yuvTypeBuilder.setX(bytes.size)
        val yuvType = yuvTypeBuilder.create()
        val `in`: Allocation = Allocation.createTyped(renderScript, yuvType, Allocation.USAGE_SCRIPT)
        `in`.copyFrom(bytes)

        val rgbaTypeBuilder = Type.Builder(renderScript, Element.RGBA_8888(renderScript))
        rgbaTypeBuilder.setX(size.width)
        rgbaTypeBuilder.setY(size.height)
        // The output is two-dimensional and sized to the frame, so each intrinsic invocation
        // writes one RGBA pixel.
        val out: Allocation = Allocation.createTyped(renderScript, rgbaTypeBuilder.create())

        val scriptYuvToRgb: ScriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(
            renderScript,
            Element.RGBA_8888(renderScript)
        )

        scriptYuvToRgb.setInput(`in`)
        scriptYuvToRgb.forEach(out)

        val bmpout: Bitmap = Bitmap.createBitmap(
            size.width,
            size.height,
            Bitmap.Config.ARGB_8888
        )

        // copyTo needs the bitmap's size and config to match the allocation, which is why the
        // bitmap uses the same width and height.
        out.copyTo(bmpout)

        // Only the objects created here are destroyed. The RenderScript context stays with its
        // caller.
        yuvType.destroy()
        `in`.destroy()
        out.destroy()
        scriptYuvToRgb.destroy()

        return bmpout
    }
}
