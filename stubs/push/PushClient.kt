// Stand-in for the push service's client (a device registration with the push provider): it gives
// this install one client id, kept in the app's preferences.
package push

import android.content.Context
import java.util.UUID

object PushClient {
    fun getClientId(context: Context): String {
        val prefs = context.getSharedPreferences("push", Context.MODE_PRIVATE)
        return prefs.getString("cid", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("cid", it).apply() }
    }
}
