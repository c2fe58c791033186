/*
 * Computes a body mass index and shows it on a GaugeView, first from two floats read from MMKV,
 * then from values typed into three text fields. The action button toggles on resultShown: one
 * press checks that the fields are non-empty, locks them, computes and draws the result, and the
 * next press clears and unlocks them. The gender field, set by the radio group, picks the gauge
 * thresholds in refreshLayout. The gauge's refresh listener passes a value that is shown in the
 * status text view.
 */
package app.target.ui

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.analytics.AppUtils
import app.bridge.Strings
import app.cache.mmkv.MmkvStore
import app.res.TabPageSet.BaseFragment
import app.resources.ids.ResourceIds
import app.resources.ids.ViewIds2
import app.toast.util.ToastHelper
import app.ui.GaugeView
import kotlinx.coroutines.runBlocking
import java.text.DecimalFormat

class BmiGaugeFragment : BaseFragment(){
    /**
     * Holds 1 when radioFirst is checked and 0 otherwise; refreshLayout uses it to choose
     * thresholds and also hands it to the gauge.
     */
    private var gender = 1
    /**
     * True once a result is drawn, so the next button press resets the form instead of computing.
     */
    private var resultShown = false


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int = ResourceIds.resId22

    fun initViews() {
        val gaugeView = requireView().findViewById<GaugeView>(ViewIds2.gaugeView)
        val weightInput = MmkvStore.mmkv!!.decodeFloat(Strings.decode(""))
        val heightInput = MmkvStore.mmkv!!.decodeFloat(Strings.decode(""))
        // height is stored in centimetres, hence the division by 10000
        val bmi = weightInput.toDouble() / ((heightInput * heightInput).toDouble() / 10000)

        // The first drawing always uses the 25, 20, 32 thresholds with gender still at its initial
        // 1.
        gaugeView.setValues(25f, 20f, 32f,bmi.toFloat(),gender)

        requireView().findViewById<RadioGroup>(ViewIds2.genderGroup).setOnCheckedChangeListener { _, checkedId ->
            gender = if (checkedId == ViewIds2.radioFirst) {
                1
            } else {
                0
            }
        }
        // Clearing before checking makes the listener fire even if the default radio was already
        // checked, so gender matches the shown selection.
        requireView().findViewById<RadioGroup>(ViewIds2.genderGroup).clearCheck()
        requireView().findViewById<RadioGroup>(ViewIds2.genderGroup).check(ViewIds2.defaultRadio)

        requireView().findViewById<TextView>(ViewIds2.actionButton).setOnClickListener {
            // Second press: empties the fields, restores the button text and unlocks input.
            if(resultShown == true){
                requireView().findViewById<AppCompatEditText>(ViewIds2.firstInput).setText("")
                requireView().findViewById<AppCompatEditText>(ViewIds2.heightInput).setText("")
                requireView().findViewById<AppCompatEditText>(ViewIds2.weightInput).setText("")
                requireView().findViewById<TextView>(ViewIds2.actionButton).setText(Strings.decode(""))
                setInputsFocusable(true)
                resultShown = false

                return@setOnClickListener
            }
            // Without a context, such as after the fragment is detached, no toast can be shown, so
            // the press is ignored.
            val context = context ?: return@setOnClickListener
            // Fields are checked in order, and only the first empty one raises a toast.
            if(requireView().findViewById<AppCompatEditText>(ViewIds2.firstInput).text?.length == 0){
                ToastHelper.show(context, Strings.decode(""), Toast.LENGTH_SHORT)

                return@setOnClickListener
            }
            if(requireView().findViewById<AppCompatEditText>(ViewIds2.heightInput).text?.length == 0){
                ToastHelper.show(context, Strings.decode(""), Toast.LENGTH_SHORT)

                return@setOnClickListener
            }
            if(requireView().findViewById<AppCompatEditText>(ViewIds2.weightInput).text?.length == 0){
                ToastHelper.show(context, Strings.decode(""), Toast.LENGTH_SHORT)

                return@setOnClickListener
            }
            // The fields are locked before computing so the shown result cannot be edited until
            // reset.
            setInputsFocusable(false)
            val heightValue = requireView().findViewById<AppCompatEditText>(ViewIds2.heightInput)?.text?.toString()?.let { AppUtils.parseIntOrZero(it) } ?: 0
            val weightValue = requireView().findViewById<AppCompatEditText>(ViewIds2.weightInput)?.text?.toString()?.let { AppUtils.parseIntOrZero(it) } ?: 0
            // Example: height 170 and weight 65 give 65 / (28900 / 10000) = 65 / 2.89 ≈ 22.49; a
            // height that is zero or parses to zero yields 0.0 instead of dividing by zero.
            val calculatedBmi =
                if (heightValue > 0) {
                    weightValue.toDouble() / ((heightValue * heightValue).toDouble() / 10000)
                } else {
                    0.0
                }
            refreshLayout(calculatedBmi)
            requireView().findViewById<TextView>(ViewIds2.actionButton).setText(Strings.decode(""))

            resultShown = true

        }

        gaugeView.setOnRefreshValueListener{
            requireView().findViewById<TextView>(ViewIds2.statusText).setText(it)
        }
    }
    /**
     * Both flags are set on all three fields, so a locked field can be focused neither by key nor
     * by touch.
     */
    fun setInputsFocusable(isFocusable: Boolean) {
        requireView().findViewById<AppCompatEditText>(ViewIds2.firstInput).isFocusable = isFocusable
        requireView().findViewById<AppCompatEditText>(ViewIds2.firstInput).isFocusableInTouchMode = isFocusable
        requireView().findViewById<AppCompatEditText>(ViewIds2.weightInput).isFocusable = isFocusable
        requireView().findViewById<AppCompatEditText>(ViewIds2.weightInput).isFocusableInTouchMode = isFocusable
        requireView().findViewById<AppCompatEditText>(ViewIds2.heightInput).isFocusable = isFocusable
        requireView().findViewById<AppCompatEditText>(ViewIds2.heightInput).isFocusableInTouchMode = isFocusable
    }
    /**
     * Gender 0 uses thresholds 25, 20, 32, and any other value uses 24, 18.5, 30; the BMI is then
     * formatted into bmiText.
     */
    fun refreshLayout(bmi: Double){
        runBlocking {
            if(gender == 0){
                requireView().findViewById<GaugeView>(ViewIds2.gaugeView).setValues(25f,20f,32f, bmi.toFloat(),gender)
            }else{
                requireView().findViewById<GaugeView>(ViewIds2.gaugeView).setValues(24f,18.5f,30f, bmi.toFloat(),gender)
            }
            var decimalFormat = DecimalFormat(Strings.decode(""))

            requireView().findViewById<TextView>(ViewIds2.bmiText).text = decimalFormat.format(bmi).toString()
        }

    }
}
