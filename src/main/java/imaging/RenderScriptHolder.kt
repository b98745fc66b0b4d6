package imaging

import android.content.Context
import android.renderscript.RenderScript
import utils.memoize

// One RenderScript instance per context, created on first request.
val renderScriptProvider =
    memoize { context: Context ->
        RenderScript.create(context)
    }
