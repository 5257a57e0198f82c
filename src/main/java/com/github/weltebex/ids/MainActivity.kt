/*
 * Shows the current device's identifiers and properties as a stack of InfoItemView rows and lets
 * the user export them as a plain-text report. onCreate builds each row with a loading
 * placeholder. For slow values it posts a task to the app's background handler, and the task's
 * callback writes the result into that row. The menu actions read the rows back through
 * buildReportText to email, copy, send or share the report. So buildReportText only reflects rows
 * already added to llContainer, and only the content each row holds at that moment.
 */
package com.github.weltebex.ids

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import app.ids.AdvertisingIdTask
import app.ids.Analytics
import app.ids.GsfIdTask
import app.ids.LocalIpFetchTask
import app.ids.OaidTask
import app.ids.RootStatusFetchTask

import app.report.view.InfoItemView
import app.report.view.ReportView

import app.ui.MainPageAdLoader
import app.ui.PrivacyClickListener
import app.ui.UncertifiedClickListener
import app.ui.base.BaseActivity

import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * adView is a lateinit with no assignment in this class, so every lifecycle use first checks
 * whether it has been initialized.
 */
class MainActivity : BaseActivity() {
    lateinit var tvDeviceName: TextView
    lateinit var llContainer: LinearLayout
    lateinit var flContainer: FrameLayout
    lateinit var adView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.log("main_page_create")
        setContentView(R.layout.activity_main)

        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        tvDeviceName = findViewById(R.id.tvDeviceName)
        llContainer = findViewById(R.id.llContainer)
        flContainer = findViewById(R.id.flContainer)

        // 投递启动任务，稍后执行
        App.getBackgroundHandler().post(MainPageAdLoader(this))

        tvDeviceName.text = Build.MANUFACTURER + " " + Build.MODEL

        val adIdItem = InfoItemView(this)

        adIdItem.setTitle(R.string.google_advertising_id)
        adIdItem.setContent(R.string.loading_with_dots)
        adIdItem.setDescResId(R.string.desc_adid)
        adIdItem.setManageText(R.string.title_manage)
        adIdItem.tvManagerActionListener = PrivacyClickListener(this)

        // The row keeps showing the loading text until the task invokes this callback. The
        // callback casts its second argument to String, so any other type would throw
        // ClassCastException.
        App.getBackgroundHandler().post(AdvertisingIdTask { _, text -> adIdItem.setContent(text as String) })

        val gsfIdItem = InfoItemView(this)
        gsfIdItem.setTitle(R.string.google_service_framework_id)
        gsfIdItem.setContent(R.string.loading_with_dots)
        gsfIdItem.setDescResId(R.string.desc_gsfid)
        gsfIdItem.setManageText(R.string.title_register)
        gsfIdItem.setManageVisible(true)
        gsfIdItem.tvManagerActionListener = UncertifiedClickListener(this, gsfIdItem)

        App.getBackgroundHandler().post(GsfIdTask { _, text -> gsfIdItem.setContent(text as String) })

        val oaidItem = InfoItemView(this)
        oaidItem.setTitle(R.string.oaid)
        oaidItem.setContent(R.string.loading_with_dots)
        oaidItem.setDescResId(R.string.desc_oaid)

        // Unlike the advertising-id and GSF tasks, this callback takes a single argument, and it
        // is cast to String.
        App.getBackgroundHandler().post(OaidTask { oaidItem.setContent(it as String) })

        val localIpItem = InfoItemView(this)
        localIpItem.setTitle(R.string.local_ip_address)
        localIpItem.setContent(R.string.loading_with_dots)

        App.getBackgroundHandler().post(LocalIpFetchTask { localIpItem.setContent(it) })

        val versionItem = InfoItemView(this)
        versionItem.setTitle(R.string.android_version)
        // The value is known synchronously, so it needs no task. For example, release 14 on SDK 34
        // gives "14 (API Level 34)".
        val text = "${Build.VERSION.RELEASE} (API Level ${Build.VERSION.SDK_INT})"
        versionItem.setContent(text)

        val rootStatusItem = InfoItemView(this)
        rootStatusItem.setTitle(R.string.root_status)
        rootStatusItem.setContent(R.string.loading_with_dots)
        App.getBackgroundHandler().post(RootStatusFetchTask { rootStatusItem.setContent(it) })

        // The order of these addView calls is the order of rows on screen and of lines in the
        // report.
        llContainer.addView(adIdItem)
        llContainer.addView(gsfIdItem)
        llContainer.addView(oaidItem)
        llContainer.addView(localIpItem)
        llContainer.addView(versionItem)
        llContainer.addView(rootStatusItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this check, touching an unassigned lateinit throws
        // UninitializedPropertyAccessException. The same guard applies in onPause and onResume.
        if (this::adView.isInitialized) {
            adView.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::adView.isInitialized) {
            adView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::adView.isInitialized) {
            adView.resume()
        }

        Analytics.log("main_page_resume")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    fun buildReportText(): String {
        // The report starts with the same manufacturer and model line shown in tvDeviceName.
        val builder = StringBuilder(Build.MANUFACTURER + " " + Build.MODEL)
        builder.append("\n")
        val childCount = llContainer.childCount
        // getChildAt returns null for an index outside the children. The is-check below skips null
        // and any view that is not an InfoItemView.
        for (i in 0..childCount) {
            val child = llContainer.getChildAt(i)
            if (child is InfoItemView) {
                builder.append(child.getTitle())
                builder.append(": ")
                builder.append(child.getContent())
                builder.append("\n")
            }
        }
        // trim drops the trailing newline. With one row this gives "Maker Model\nTitle: value".
        return builder.toString().trim()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.action_email -> {
                val subject = App.getInstance().getString(R.string.app_name)

                val intent = Intent(Intent.ACTION_SENDTO)
                val data = StringBuilder("mailto:")
                // Each part is passed through Uri.encode, so spaces or reserved characters in the
                // subject or body cannot break the mailto query.
                data.append(Uri.encode("feedback@mail.example"))
                data.append("?subject=")
                data.append(Uri.encode(subject))
                data.append("&body=")
                data.append(Uri.encode("Things Meet"))
                intent.data = Uri.parse(data.toString())
                // Any failure to start the chooser is swallowed, and the item is still reported as
                // handled.
                try {
                    startActivity(Intent.createChooser(intent, "Send Email"))
                } catch (ex: Exception) {
                }

            }
            R.id.action_copy -> {
                Analytics.log("main_page_click_copy")

                val content = buildReportText()
                var success = false
                // The clipboard is written only for non-empty text, and the toast appears only
                // after a clip was set.
                if (!TextUtils.isEmpty(content)) {
                    val clipboardManager: ClipboardManager = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(App.getInstance().getString(R.string.app_name), content)
                    clipboardManager.setPrimaryClip(clipData)
                    success = true
                }

                if (success) {
                    Toast.makeText(this, R.string.title_copied, Toast.LENGTH_SHORT).show()
                }
            }
            R.id.action_send -> {
                Analytics.log("main_page_click_send")

                val reportView = ReportView(this)
                reportView.setReportContent(buildReportText())
                val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
                dialog.setContentView(reportView)
                dialog.show()
                // This local function object lets the ReportView close its own bottom sheet once
                // its request succeeds.
                class DismissDialogAction(val dialog: BottomSheetDialog) : () -> Unit {
                    override fun invoke() {
                        dialog.dismiss()
                    }
                }
                reportView.requestSuccessCallback = DismissDialogAction(dialog)
            }
            R.id.action_share -> {
                Analytics.log("main_page_click_share")
                val reportText: String = buildReportText()
                val title: String = getString(R.string.app_name)
                // The subject and report text travel as standard extras with a text/plain type, so
                // any app that accepts plain text can be picked.
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, reportText as CharSequence)
                }
                val shareByIntent: Intent? = Intent.createChooser(shareIntent, getString(R.string.title_share))
                if (shareByIntent != null) {
                    try {
                        startActivity(shareByIntent)
                    } catch (ex: Exception) {

                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Returning true marks the matched items as consumed. Unmatched ids already returned
        // through super.
        return true
    }
}
