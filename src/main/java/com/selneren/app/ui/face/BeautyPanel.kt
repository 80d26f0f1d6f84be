/*
 * Builds a bottom sheet that edits a BeautyConfig through a BeautyStateHolder. Category tabs (or
 * one fixed image in compact mode) pick which row of choices is shown, a choice picks which
 * control the strength slider edits, and for filters a second chip row picks the filter parameter.
 * UI state lives in three fields: category, the per-category selected array (where -1 means
 * cleared), and parameter. refreshItems rebuilds the choice row and then calls refreshControls,
 * which sets the slider and labels from the current config. Slider drags write back through the
 * holder, and onCommit runs when a drag ends or a discrete action finishes.
 */
package com.selneren.app.ui.face

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.fennonex.beauty.core.BeautyConfig
import com.fennonex.beauty.core.FilterCatalog
import com.fennonex.beauty.core.ShapeSettings
import com.fennonex.beauty.core.SkinSettings
import com.fennonex.beauty.ui.BeautyStateHolder
import com.selneren.app.R
import com.selneren.app.callhelper.CallBeautyManager
import java.util.Locale
import java.util.function.Consumer
import kotlin.math.roundToInt

/**
 * Bottom sheet with beauty categories, their choices, filter parameters and a strength slider.
 */
class BeautyPanel @JvmOverloads constructor(
    container: FrameLayout,
    initial: BeautyConfig,
    private val compact: Boolean,
    showSwitch: Boolean,
    onEdit: Consumer<BeautyConfig>,
    private val onCommit: Runnable? = null
) {
    /**
     * Inflated without attaching, so init can add it with its own bottom-aligned layout params
     * once the container has been emptied.
     */
    private val root = LayoutInflater.from(container.context)
        .inflate(R.layout.hq_beauty_sheet, container, false)
    /**
     * The initial config is passed through sanitizeConfig before the holder sees it; onEdit goes
     * only to the holder, so this class never calls it directly.
     */
    private val controls = BeautyStateHolder(CallBeautyManager.sanitizeConfig(initial), onEdit)
    private val tabs = root.findViewById<LinearLayout>(R.id.hq_beauty_categories)
    private val items = root.findViewById<LinearLayout>(R.id.hq_beauty_items)
    private val params = root.findViewById<LinearLayout>(R.id.hq_beauty_params)
    private val slider = root.findViewById<SeekBar>(R.id.hq_beauty_strength)
    private val amount = root.findViewById<TextView>(R.id.hq_beauty_value)
    private val title = root.findViewById<TextView>(R.id.hq_beauty_title)
    /**
     * The order here fixes the category numbers: 0 skin, 1 shape, 2 makeup, 3 filter. Every
     * when(category) depends on this order, and art must stay parallel to it.
     */
    private val sections = arrayOf("美肤", "美型", "妆容", "滤镜")
    private val art = intArrayOf(
        R.drawable.hq_beauty_skin, R.drawable.hq_beauty_shape,
        R.drawable.hq_beauty_makeup, R.drawable.hq_beauty_filter
    )
    /**
     * In compact mode, choice positions map to these SkinSettings indices, and the three fixed
     * labels in refreshItems must line up with them.
     */
    private val quick = intArrayOf(0, 1, 3)
    private val fullSkin = CallBeautyManager.PRESET_INDICES
    /**
     * Filter choice positions map to FilterCatalog.EFFECTS indices through this array, so
     * selected[3] holds a position, not an effect index.
     */
    private val visibleFilters = CallBeautyManager.EFFECT_INDICES
    private val clearChoice = root.findViewById<TextView>(R.id.hq_beauty_category_clear)
    /**
     * All skin controls are zero except control 10, which is set to 50, the slider midpoint.
     * computeSelection compares the config against this to decide whether skin counts as cleared.
     */
    private val neutralSkin = SkinSettings(IntArray(SkinSettings.TITLES.size).apply {
        this[10] = 50
    })
    private val neutralShape = ShapeSettings(IntArray(ShapeSettings.TITLES.size) { index ->
        ShapeSettings.neutral(index)
    })
    private var category = 0
    /**
     * Property initializers run in declaration order, so this must stay below neutralSkin and
     * visibleFilters, which computeSelection reads.
     */
    private var selected = computeSelection(controls.getConfig())
    /**
     * A position in visibleParameters for the current filter, not a raw parameter index.
     */
    private var parameter = 0
    init {
        container.removeAllViews()
        container.addView(root, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ))
        val enabledSwitch = root.findViewById<Switch>(R.id.hq_beauty_switch)
        enabledSwitch.setVisibility(if (showSwitch) View.VISIBLE else View.GONE)
        // The first matching state set wins, so the checked entry must come before the empty
        // catch-all.
        enabledSwitch.thumbTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(Color.rgb(255, 171, 196), 0xFFCCCCCC.toInt())
        )
        enabledSwitch.trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(Color.rgb(182, 83, 122), 0xFF444444.toInt())
        )
        // The checked state is set before the listener is attached, so this initial value does not
        // fire an update.
        enabledSwitch.setChecked(controls.getConfig().isEnabled())
        enabledSwitch.setOnCheckedChangeListener { _, checked ->
            controls.update { builder -> builder.enabled(checked) }
        }
        val reset = root.findViewById<TextView>(R.id.hq_beauty_reset)
        reset.setVisibility(if (compact) View.GONE else View.VISIBLE)
        reset.setOnClickListener {
            val defaults = CallBeautyManager.sanitizeSkin(SkinSettings.defaults())
            // Reset keeps the makeup and filter defaults at lip 0, blush 0 and filter 0 with no
            // values. The selection is then recomputed from the resulting config, so each category
            // shows as cleared or not from the actual values.
            controls.update { builder ->
                builder.skin(defaults).shape(ShapeSettings.defaults())
                    .lip(0f).blush(0f).filter(FilterCatalog.Selection(0, FloatArray(0)))
            }
            selected = computeSelection(controls.getConfig())
            parameter = 0
            refreshItems()
            onCommit?.run()
        }
        clearChoice.setOnClickListener {
            // An already cleared category does nothing, which avoids a redundant update and
            // commit.
            if (clearChoice.isSelected()) return@setOnClickListener
            when (category) {
                0 -> controls.update { builder -> builder.skin(neutralSkin) }
                1 -> controls.update { builder -> builder.shape(neutralShape) }
                2 -> controls.update { builder -> builder.lip(0f).blush(0f) }
                3 -> controls.selectFilter(0)
            }
            // With -1 stored, selectedIndex() makes the slider listener ignore input and makes
            // refreshControls hide the adjust row.
            selected[category] = -1
            parameter = 0
            refreshItems()
            onCommit?.run()
        }
        val image = root.findViewById<ImageView>(R.id.hq_beauty_art)
        image.setVisibility(if (compact) View.VISIBLE else View.GONE)
        // In compact mode the tab row is hidden and category stays 0, so only the skin choices are
        // ever reachable.
        if (compact) {
            image.setImageResource(art[0])
            roundCorners(image)
            root.findViewById<View>(R.id.hq_beauty_categories_scroll).setVisibility(View.GONE)
        } else for (index in 0 until sections.size) {
            val tab = LinearLayout(root.getContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.hq_beauty_choice)
                setFocusable(true)
                contentDescription = sections[index]
                addView(ImageView(root.getContext()).apply {
                    setImageResource(art[index])
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    roundCorners(this)
                }, LinearLayout.LayoutParams(dp(36), dp(36)))
                addView(chip(sections[index]))
            }
            // Zero width with weight 1 splits the row evenly across the four tabs.
            tabs.addView(tab, LinearLayout.LayoutParams(0, dp(68), 1f).apply {
                if (index > 0) marginStart = dp(6)
            })
            tab.setOnClickListener {
                if (category != index) {
                    category = index
                    // The new list may be shorter, so a leftover scroll offset could leave it out
                    // of view.
                    root.findViewById<HorizontalScrollView>(R.id.hq_beauty_items_scroll).scrollTo(0, 0)
                    refreshItems()
                }
            }
        }
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, value: Int, fromUser: Boolean) {
                // Calls from showSlider have fromUser false, so they never write back. The cleared
                // and -1 checks also stop skinIndex() and filterEffectIndex() from indexing with
                // -1.
                if (!fromUser || clearChoice.isSelected || selectedIndex() < 0) return
                when (category) {
                    0 -> controls.update { builder -> builder.skinControl(skinIndex(), value) }
                    1 -> controls.update { builder -> builder.shapeControl(selectedIndex(), value) }
                    // Makeup stores progress divided by 200, so 100 becomes 0.5. refreshControls
                    // multiplies by 200 to get the progress back.
                    2 -> controls.update { builder ->
                        if (selectedIndex() == 0) builder.lip(value / 200f)
                        else builder.blush(value / 200f)
                    }
                    3 -> {
                        val effect = filterEffectIndex()
                        val visible = visibleParameters(effect)
                        // parameter is a position among the visible parameters, so it is mapped to
                        // the real parameter index before writing.
                        if (parameter in visible.indices) controls.setFilterProgress(
                            effect, visible[parameter], value
                        )
                    }
                }
                // This runs after the write, so in the filter case the text reads the value just
                // stored in the config.
                updateAmountText(value)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            // Commit happens once per drag, not on every progress tick.
            override fun onStopTrackingTouch(seek: SeekBar) { onCommit?.run() }
        })
        refreshItems()
    }

    private fun refreshItems() {
        for (index in 0 until tabs.getChildCount()) {
            tabs.getChildAt(index).setSelected(category == index)
        }
        // The filter category uses a different button label and description from the other
        // categories.
        clearChoice.setText(if (category == 3) "无" else "恢复")
        clearChoice.setContentDescription(if (category == 3) "无滤镜" else "恢复${sections[category]}")
        clearChoice.setSelected(selectedIndex() < 0)
        val values = when (category) {
            0 -> if (compact) listOf("磨皮", "美白", "清晰度") else {
                fullSkin.map { i -> SkinSettings.TITLES[i] }
            }
            1 -> ShapeSettings.TITLES.toList()
            2 -> listOf("口红", "腮红")
            else -> visibleFilters.map { i -> FilterCatalog.EFFECTS[i].title }
        }
        // Picking an item un-clears the category. For filters, the effect is applied and committed
        // at once with the parameter reset; other categories only change which control the slider
        // edits.
        populateChoices(items, values, selectedIndex()) { index ->
            clearChoice.setSelected(false); selected[category] = index
            if (category == 3) {
                parameter = 0
                controls.selectFilter(visibleFilters[index])
                onCommit?.run()
            }
            refreshControls()
        }
        refreshControls()
    }

    /**
     * The outline is computed from the view's size when it is drawn, so this can be set before
     * layout.
     */
    private fun roundCorners(view: ImageView) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(owner: View, outline: Outline) {
                outline.setRoundRect(0, 0, owner.width, owner.height, dp(10).toFloat())
            }
        }
        view.clipToOutline = true
    }

    /**
     * For example, 36 at density 2.75 gives 99 pixels.
     */
    private fun dp(value: Int): Int =
        (value * root.getResources().getDisplayMetrics().density).roundToInt()

    private fun chip(value: String): TextView =
        TextView(root.getContext()).apply {
            text = value
            textSize = 13f
            gravity = Gravity.CENTER
            setTextColor(Color.rgb(255, 234, 241))
        }

    private fun skinChoices(): IntArray = if (compact) quick else fullSkin

    /**
     * Like skinIndex, this is valid only while selectedIndex() is at least 0.
     */
    private fun filterEffectIndex(): Int = visibleFilters[selectedIndex()]

    private fun selectedIndex(): Int = selected[category]

    private fun skinIndex(): Int = skinChoices()[selectedIndex()]

    private fun refreshControls() {
        val config = controls.getConfig()
        // The filter is read from the config's effect index, not from the selection, so it stays
        // valid while the filter category is cleared.
        val filter = FilterCatalog.EFFECTS[config.filter.index]
        val visibleParameters = visibleParameters(config.filter.index)
        // A different filter may have fewer visible parameters, so an out-of-range position falls
        // back to 0.
        if (parameter >= visibleParameters.size) parameter = 0
        val paramMode = category == 3 && selectedIndex() >= 0 && visibleParameters.isNotEmpty()
        val paramScroll = root.findViewById<HorizontalScrollView>(R.id.hq_beauty_params_scroll)
        // Parameter chips only replace the title when there is more than one parameter to pick
        val showParams = paramMode && visibleParameters.size > 1
        // INVISIBLE, not GONE, keeps the row height fixed while the title and parameter chips
        // swap.
        title.setVisibility(if (showParams) View.INVISIBLE else View.VISIBLE)
        paramScroll.setVisibility(if (showParams) View.VISIBLE else View.INVISIBLE)
        if (showParams) {
            paramScroll.scrollTo(0, 0)
            populateChoices(
                params,
                visibleParameters.map { index -> filter.parameters[index].title },
                parameter
            ) { index -> parameter = index; showParameterLabel(controls.getConfig()) }
        }
        // && binds tighter than ||, so the row hides when the category is cleared, or when it is
        // the filter category with no parameter to adjust.
        val hideAdjust = clearChoice.isSelected() || category == 3 && !paramMode
        root.findViewById<View>(R.id.hq_beauty_adjust).setVisibility(
            if (hideAdjust) View.INVISIBLE else View.VISIBLE
        )
        // When cleared, only the title changes; the slider keeps its last position behind the
        // hidden adjust row.
        if (clearChoice.isSelected()) { title.setText(clearChoice.getContentDescription()); return }
        when (category) {
            0 -> showSlider(SkinSettings.TITLES[skinIndex()], config.skin.progress(skinIndex()))
            1 -> showSlider(ShapeSettings.TITLES[selectedIndex()], config.shape.copy()[selectedIndex()])
            2 -> showSlider(
                if (selectedIndex() == 0) "口红" else "腮红",
                if (selectedIndex() == 0) (config.lip * 200).roundToInt() else (config.blush * 200).roundToInt()
            )
            3 -> if (paramMode) showParameterLabel(config)
            else title.setText(filter.title)
        }
    }

    /**
     * Drops parameters whose key is "tint"; `parameter` indexes the positions of this result.
     */
    private fun visibleParameters(effectIndex: Int): IntArray = FilterCatalog.EFFECTS[effectIndex]
        .parameters.indices.filter { index -> FilterCatalog.EFFECTS[effectIndex].parameters[index].key != "tint" }.toIntArray()

    private fun showParameterLabel(config: BeautyConfig) {
        val effect = FilterCatalog.EFFECTS[config.filter.index]
        // Assumes `parameter` is in range, which refreshControls ensures before calling this.
        val index = visibleParameters(config.filter.index)[parameter]
        val definition = effect.parameters[index]
        showSlider(effect.title + " · " + definition.title, definition.progress(config.filter.values[index]))
    }

    private fun showSlider(label: String, value: Int) {
        title.text = label
        slider.contentDescription = label
        // Clamped to 0..100, so 130 becomes 100, and the amount text uses the clamped value.
        slider.progress = value.coerceIn(0, 100)
        updateAmountText(slider.progress)
    }

    private fun updateAmountText(progress: Int) {
        // Filters show the stored parameter value rather than the progress: rounded for integer
        // definitions, otherwise two decimals in the default locale.
        amount.text = if (category == 3) {
            val effect = filterEffectIndex()
            val parameterIndex = visibleParameters(effect)[parameter]
            val definition = FilterCatalog.EFFECTS[effect].parameters[parameterIndex]
            val value = controls.getConfig().filter.values[parameterIndex]
            if (definition.integer) value.roundToInt().toString()
            else String.format(Locale.getDefault(), "%.2f", value)
        } else {
            // Signed controls map progress 0..100 to -100..+100. For example, 75 shows "+50", 50
            // shows "0", and 20 shows "-60".
            val signed = category == 1 && ShapeSettings.signed(selectedIndex()) ||
                category == 0 && skinIndex() == 10
            if (signed) {
                val display = (progress - 50) * 2
                if (display > 0) "+$display" else display.toString()
            } else progress.toString()
        }
    }

    private fun populateChoices(
        layout: LinearLayout,
        values: List<String>,
        active: Int,
        pick: (Int) -> Unit
    ) {
        layout.removeAllViews()
        values.forEachIndexed { index, value ->
            val choice = chip(value).apply {
                setPadding(dp(12), 0, dp(12), 0)
                setBackgroundResource(R.drawable.hq_beauty_choice)
                setSelected(index == active)
                setFocusable(true)
                setOnClickListener {
                    // Clicking the already selected chip does nothing. Otherwise the highlight is
                    // moved locally, because the row is not rebuilt before pick runs.
                    if (!isSelected()) { for (j in 0 until layout.childCount) layout.getChildAt(j).setSelected(j == index); pick(index) }
                }
            }
            layout.addView(choice, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)
            ).apply {
                if (index > 0) marginStart = dp(6)
                // Only choice rows get vertical margins; the parameter row has none.
                if (layout !== params) { topMargin = dp(6); bottomMargin = dp(2) }
            })
        }
        // An active value of -1 makes getChildAt return null, so nothing scrolls. The scroll is
        // posted so the chip has its measured size.
        layout.getChildAt(active)?.let { chosen ->
            layout.post {
                chosen.requestRectangleOnScreen(Rect(0, 0, chosen.getWidth(), chosen.getHeight()), true)
            }
        }
    }

    /**
     * Skin counts as cleared only on an exact match with neutralSkin, shape by needsFace, and
     * makeup when lip and blush are both 0. Filters get -1 when the config's effect is not in
     * visibleFilters. Every category that is not cleared starts at position 0.
     */
    private fun computeSelection(config: BeautyConfig): IntArray =
        intArrayOf(
            if (config.skin.copy().contentEquals(neutralSkin.copy())) -1 else 0,
            if (config.shape.needsFace()) 0 else -1,
            if (config.lip != 0f || config.blush != 0f) 0 else -1,
            visibleFilters.indexOf(config.filter.index)
        )
}
