/*
 * Shows one labelled value as a row with a title, content text, a status label and a share icon,
 * all taken from an inflated layout. Clicks on the row, the status label, the share icon and, once
 * setDescResId has been called, the title all go to the single onClick, which branches on the
 * clicked view's id. Each branch writes a debug log line and a Firebase event before acting. The
 * status label hands off to tvManagerActionListener, share opens a chooser, the title opens a
 * description bottom sheet, and any other click copies the content.
 */
package app.report.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.ids.Analytics
import com.github.weltebex.ids.App
import com.github.weltebex.ids.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

class InfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // The layout has to be inflated before the child views are looked up below
    init {
        inflate(context, R.layout.view_item_id, this)
    }

    private val titleView = findViewById<TextView>(R.id.tvTitle)

    private val contentView = findViewById<TextView>(R.id.tvContent)

    private val statusView = findViewById<TextView>(R.id.tvStatus)

    private val shareView = findViewById<ImageView>(R.id.ivShare)

    /**
     * Zero means no description was given; the title branch of onClick only calls setDesc when
     * this is non-zero.
     */
    private var descResId = 0

    /**
     * The title is left out here on purpose, so it stays a plain label until setDescResId
     * registers it.
     */
    init {
        setOnClickListener(this)
        statusView.setOnClickListener(this)
        shareView.setOnClickListener(this)
    }

    /**
     * Gets the status label view after its analytics event is logged; while null, a status click
     * only logs.
     */
    var tvManagerActionListener: OnClickListener? = null

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun getTitle(): CharSequence = titleView.text

    fun setContent(resId: Int) {
        contentView.setText(resId)
    }

    fun setContent(content: CharSequence?) {
        contentView.text = content
    }

    fun getContent(): CharSequence = contentView.text

    /**
     * Null or empty content copies nothing and shows no toast. Otherwise the toast reads the
     * title, a space, then the title_copied string.
     */
    fun copyContent() {
        val content = getContent()
        val isSucceed = if (TextUtils.isEmpty(content)) {
            false
        } else {
            // The clipboard is reached through the App instance, not this view's context, and the
            // clip is labelled with the app name.
            val manager = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(App.getInstance().getString(R.string.app_name), content)
            manager.setPrimaryClip(clipData)
            true
        }

        if (isSucceed) {
            Toast.makeText(
                context,
                "${getTitle()} ${context?.getString(R.string.title_copied)}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Can be called again; it replaces the icon and listener instead of stacking them.
     */
    fun setDescResId(resId: Int) {
        descResId = resId

        val descDrawable = context.getDrawable(R.drawable.ic_baseline_help_outline)?.apply {
            // setCompoundDrawables draws nothing without bounds, so the icon is given its own
            // minimum size here.
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        titleView.setCompoundDrawables(null, null, descDrawable, null)
        titleView.setBackgroundResource(R.drawable.ripple_item_selected)
        // This is the only place the title gets a click listener, so the tvTitle branch of onClick
        // is reached only after this call.
        titleView.setOnClickListener(this)
    }

    fun setManageVisible(visible: Boolean) {
        // GONE also removes the label's space from the row, unlike INVISIBLE.
        statusView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setManageText(resId: Int) {
        statusView.setText(resId)
    }

    /**
     * A null view has a null id and falls into the else branch, so it copies the content like a
     * row click.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvStatus -> {
                Log.d(
                    "LogEvent",
                    "main_page_item_manage"
                )
                fun logMainPageItemManage() {
                    // The shared FirebaseAnalytics instance is created lazily, so whichever branch
                    // runs first creates it; every branch repeats this check.
                    if (Analytics.firebaseAnalytics == null) {
                        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
                    }
                    Analytics.firebaseAnalytics
                        ?.logEvent("main_page_item_manage", null)
                }
                logMainPageItemManage()
                tvManagerActionListener?.onClick(view)
            }

            R.id.ivShare -> {
                Log.d(
                    "LogEvent",
                    "main_page_item_shared"
                )
                fun logMainPageItemShared() {
                    if (Analytics.firebaseAnalytics == null) {
                        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
                    }
                    Analytics.firebaseAnalytics
                        ?.logEvent("main_page_item_shared", null)
                }
                logMainPageItemShared()
                // Unwrap the context until the hosting activity is found
                var activity: Activity? = null
                var ctx: Context = context
                // A context chain with no Activity in it, such as the application context, leaves
                // activity null and nothing is shared.
                while (ctx is ContextWrapper) {
                    if (ctx is Activity) {
                        activity = ctx
                        break
                    }
                    ctx = ctx.baseContext
                }
                if (activity != null) {
                    // With title "IMEI" and content "123", the shared text is "IMEI: 123".
                    val content: CharSequence = "${getTitle()}: ${getContent()}"
                    val title = context.getString(R.string.app_name)
                    val shareIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, title)
                            putExtra(Intent.EXTRA_TEXT, content)
                        }
                    val intent =
                        Intent.createChooser(shareIntent, activity.getString(R.string.title_share)) ?: return
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }

            R.id.tvTitle -> {
                Log.d(
                    "LogEvent",
                    "main_page_item_desc"
                )
                fun logMainPageItemDesc() {
                    if (Analytics.firebaseAnalytics == null) {
                        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
                    }
                    Analytics.firebaseAnalytics
                        ?.logEvent("main_page_item_desc", null)
                }
                logMainPageItemDesc()
                // A new sheet and description view are built on every title click; nothing is kept
                // between clicks.
                val descView = TitleDescView(context).apply {
                    setTitle(this@InfoItemView.getTitle())
                    if (descResId != 0) setDesc(descResId)
                }
                BottomSheetDialog(context, R.style.BottomSheetDialog).apply {
                    setContentView(descView)
                }.show()
            }

            else -> {
                Log.d(
                    "LogEvent",
                    "main_page_item_copied"
                )
                fun logMainPageItemCopied() {
                    if (Analytics.firebaseAnalytics == null) {
                        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance())
                    }
                    Analytics.firebaseAnalytics
                        ?.logEvent("main_page_item_copied", null)
                }
                logMainPageItemCopied()
                // This branch also covers a click on the row itself, which is registered in the
                // second init block.
                copyContent()
            }
        }
    }
}
