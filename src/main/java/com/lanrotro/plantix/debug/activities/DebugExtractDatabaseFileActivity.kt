/*
 * Copies the app's database file to the app's external files folder, or to internal files when
 * that folder is unavailable, and shows where it went. The copy runs on the IO dispatcher inside
 * lifecycleScope, and the returned message is set on the text view after the coroutine resumes on
 * the main thread.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanrotro.plantix.R
import com.lanrotro.plantix.core.BuildInformation
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Copies the app's database file to the app's external files folder, named with the app version,
 * and shows where it went.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DebugExtractDatabaseFileActivity : Hilt_DebugExtractDatabaseFileActivity() {

    @Inject
    lateinit var buildInformation: BuildInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_extract_database)
        val infoText = findViewById<TextView>(R.id.debug_extract_database_info)
        lifecycleScope.launch {
            // The file work stays off the main thread; only the text assignment runs on it.
            infoText.text = withContext(Dispatchers.IO) { extractDatabase() }
        }
    }

    private fun extractDatabase(): String {
        val database = getDatabasePath(DATABASE_NAME)
        // Returns a message instead of copying when no database has been created yet.
        if (!database.exists()) return "No database found."
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to internal files.
        val folder = getExternalFilesDir(null) ?: filesDir
        // The target name is the database name without its extension, a dash and the version name,
        // so exporting again from the same version overwrites the earlier copy.
        val target = File(folder, "${database.nameWithoutExtension}-${buildInformation.versionName}.db")
        database.copyTo(target, overwrite = true)
        return "Exported to: ${target.absolutePath}"
    }

    private companion object {
        const val DATABASE_NAME = "gartenbank_v2.db"
    }
}
