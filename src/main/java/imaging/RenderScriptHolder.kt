package imaging

import android.content.Context
import android.renderscript.RenderScript

// One RenderScript instance per context, created on first request (the card-scan library's
// `memoize`, which is not served, written out here).
private val renderScripts = HashMap<Context, RenderScript>()

val renderScriptProvider: (Context) -> RenderScript = { context: Context ->
    synchronized(renderScripts) {
        renderScripts.getOrPut(context) { RenderScript.create(context) }
    }
}
