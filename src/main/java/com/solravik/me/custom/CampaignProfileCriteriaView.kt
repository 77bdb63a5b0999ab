/*
 * Builds one input row per campaign criterium and checks what the user typed into each row.
 * setItems replaces the list, removes the old rows and calls addPlatformInputs, which inflates a
 * binding for each criterium and records it in viewMap by its position. Text watchers clear error
 * messages while the user types. validateInputs walks viewMap, sets errors, moves focus to the
 * first failing row and returns whether every row passed. A URL passes when its host, or the whole
 * text if it has no scheme, contains the lowercased platform name.
 */
package com.solravik.me.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import app.databinding.CampaignCriteriumBinding
import com.solravik.me.home.data.CampaignCriterium
import java.net.URL
import java.util.Locale

class CampaignProfileCriteriaView : LinearLayout {

    /**
     * Kept by init so getCampaignCriteriaView can fetch the layout inflater; the !! there depends
     * on init having run first, which each constructor does.
     */
    private var mContext: Context? = null

    /**
     * Criteria to render, in display order; setItems replaces the whole list.
     */
    private val list: ArrayList<CampaignCriterium> = arrayListOf()

    /**
     * Maps each row's position in list to its binding. validateInputs reads only this map, so a
     * row that is not in it is never validated.
     */
    var viewMap: ArrayMap<Int, CampaignCriteriumBinding> = ArrayMap()

    /**
     * All four constructors call init, so orientation is set whichever constructor creates the
     * view.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    /**
     * Each row goes in at index i, so rows follow list order ahead of any other children. The keys
     * 0, 1, 2… match list positions. An empty list adds nothing.
     */
    private fun addPlatformInputs() {
        if (list.isNotEmpty()) {
            var i = 0
            list.forEach {
                val view = getCampaignCriteriaView(it)
                viewMap[i] = view
                this.addView(view.root, i)
                i += 1
            }
        }
    }

    /**
     * The binding is inflated with attachToRoot false because addPlatformInputs adds the root
     * itself at a chosen index.
     */
    private fun getCampaignCriteriaView(campaignCriteria: CampaignCriterium): CampaignCriteriumBinding {
        val binding = CampaignCriteriumBinding.inflate(
            (mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            this,
            false
        )
        binding.criterium = campaignCriteria

        // While the user types, the URL error is cleared once the text passes the same host check
        // validateInputs uses; otherwise it is left alone, so errors only ever come from
        // validateInputs.
        binding.urlInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(str: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (str != null) {
                    var correctUrl = false

                    var urlStr = str.toString()

                    // For platform "YouTube" this is "youtube"; the !! requires each criterium to
                    // have a platform.
                    val destination = (campaignCriteria.platform!!.lowercase(Locale.getDefault()))

                    // A URL is accepted only if its host contains the platform name
                    if (Patterns.WEB_URL.matcher(urlStr.lowercase(Locale.getDefault())).matches()) {
                        // A malformed URL makes URL() throw, and the empty catch leaves correctUrl
                        // false.
                        try {
                            if (urlStr.contains("http://") || urlStr.contains("https://")) {
                                val host = URL(urlStr)
                                urlStr = host.host
                            }
                            correctUrl = urlStr.contains("$destination")
                        } catch (e: Exception) {
                        }
                    }
                    if (correctUrl) {
                        binding.urlLayout.error = null
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}

        })

        binding.countInput.addTextChangedListener(object : TextWatcher {
            // beforeTextChanged sees the content from before the edit, so the first character
            // typed into an empty field does not clear the error; the next edit does.
            override fun beforeTextChanged(str: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (!str.isNullOrEmpty()) {
                    binding.countLayout.error = null
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}

        })
        return binding
    }

    /**
     * Returns true only when every row passes. Each failure sets its layout's error and makes the
     * result false. Only the first failure requests focus, because combinedResult is still true
     * only at that point.
     */
    fun validateInputs(): Boolean {
        var combinedResult = true
        if (viewMap.isNotEmpty()) {
            viewMap.values.forEach {
                val item = it.criterium
                // The required URL and count checks below run only when this condition on the
                // criterium's required value holds.
                if (item?.required ?: 0 > 0) {
                    if (it.urlInput.text.isNullOrEmpty()) {
                        it.urlLayout.error = "Please provide valid ${item?.platform} Url"
                        if (combinedResult) {
                            it.urlInput.requestFocus()
                        }
                        combinedResult = false
                    } else {
                        var correctUrl = false
                        var urlStr = it.urlInput.text.toString()
                        val destinationId = item?.platform!!.lowercase(Locale.getDefault())
                        if (Patterns.WEB_URL.matcher(urlStr.lowercase(Locale.getDefault())).matches()) {
                            try {
                                if (urlStr.contains("http://") || urlStr.contains("https://")) {
                                    val host = URL(urlStr)
                                    urlStr = host.host
                                }
                                correctUrl = urlStr.contains("$destinationId")
                            } catch (e: Exception) {
                            }
                        }
                        if (!correctUrl) {
                            it.urlLayout.error = "Please provide valid ${item?.platform} Url"
                            if (combinedResult) {
                                it.urlInput.requestFocus()
                            }
                            combinedResult = false
                        }
                    }
                    // The count is checked only while its field is shown. The entered number must
                    // be at least the criterium's criteria value, so 900 against 1000 fails and
                    // 1000 passes.
                    if (it.countLayout.visibility == View.VISIBLE) {
                        val text = it.countInput.text
                        if (text.isNullOrEmpty()) {
                            it.countLayout.error = "Please provide ${item?.platform} followers/subscribers count"
                            if (combinedResult) {
                                it.urlInput.requestFocus()
                            }
                            combinedResult = false
                        } else {
                            val count = it.countInput.text.toString().toLong()
                            if (count < item?.criteria!!) {
                                it.countLayout.error = "Your followers/subscribers count is less than ${item?.criteria}"
                                if (combinedResult) {
                                    it.urlInput.requestFocus()
                                }
                                combinedResult = false
                            }
                        }
                    }
                }
                // Any entered URL is checked, also for optional platforms
                if (!it.urlInput.text.isNullOrEmpty()) {
                    // This runs for optional rows too. For a required row with a bad URL it sets
                    // the same error again, and the result is still just false.
                    var correctUrl = false
                    var urlStr = it.urlInput.text.toString()
                    val destinationId = item?.platform!!.lowercase(Locale.getDefault())
                    if (Patterns.WEB_URL.matcher(urlStr.lowercase(Locale.getDefault())).matches()) {
                        try {
                            if (urlStr.contains("http://") || urlStr.contains("https://")) {
                                val host = URL(urlStr)
                                urlStr = host.host
                            }
                            correctUrl = urlStr.contains("$destinationId")
                        } catch (e: Exception) {
                        }
                    }
                    if (!correctUrl) {
                        it.urlLayout.error = "Please provide valid ${item?.platform} Url"
                        if (combinedResult) {
                            it.urlInput.requestFocus()
                        }
                        combinedResult = false
                    }
                }
            }

        }
        return combinedResult
    }

    /**
     * Runs from every constructor. list is still empty at that point, so no rows appear until
     * setItems is called.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        orientation = VERTICAL
        addPlatformInputs()

    }


    /**
     * Each call inflates fresh bindings for the new list.
     */
    fun setItems(itemList: List<CampaignCriterium>) {
        list.clear()
        list.addAll(itemList)
        // An earlier list's rows go first, or they would stay above the new ones and be validated.
        removeAllViews()
        // Cleared so validateInputs never reaches bindings of removed rows; addPlatformInputs then
        // fills it again from key 0.
        viewMap.clear()
        addPlatformInputs()
        invalidate()
    }
}
