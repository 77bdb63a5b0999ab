/*
 * Predicts an app event name for a JSON payload and forwards any result other than "other" to the
 * prediction logger. It builds features from the payload and a text feature from the event name
 * and the owner's screenName, runs q4.d_2.f, and logs the first prediction with appLanguage.
 * Exceptions are swallowed, and other Throwables go to a5.a_2.a instead of escaping run.
 */
package app.prediction

import h4.q_2
import java.util.Locale
import org.json.JSONObject
import v4.x_2

class PredictionTask(private val owner: PredictionStore, private val payload: JSONObject, private val calledEventName: String, private val appLanguage: String) : Runnable {
    override fun run() {
        if (a5.a_2.b(this)) return
        try {
            if (a5.a_2.b(this)) return
            try {
                val locale = x_2.m(q_2.b()).lowercase(Locale.getDefault())
                val features = PredictionUtils.extractFeatures(this.payload, locale)
                // The owner's screen name is read under the same crash guard
                var screenName: String? = null
                // screenName stays null when this check returns true or when reading it throws.
                if (!a5.a_2.b(PredictionStore::class.java)) {
                    try {
                        screenName = this.owner.screenName
                    } catch (e: Throwable) {
                        a5.a_2.a(e, PredictionStore::class.java)
                    }
                }
                val matrix = PredictionUtils.buildTextFeature(this.calledEventName, screenName, locale)
                // A null feature result ends the run, even though the text feature was already
                // built.
                if (features == null) return
                val predictionArray = q4.d_2.f(q4.d_2.a_2.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(matrix))
                if(predictionArray == null)
                    return
                // Only one feature row is submitted, so only the first result is used.
                val prediction = predictionArray[0]
                EventLogger.logPrediction(appLanguage, prediction)
                // An "other" prediction is still logged above but not forwarded.
                if (prediction != "other") {
                    PredictionStore.PredictionLogger.processPrediction(
                        PredictionStore.logger,
                        prediction,
                        calledEventName,
                        features
                    )
                }
            } catch (e: Exception) {
            } catch (th: Throwable) {
                a5.a_2.a(th, this)
            }
        } catch (th: Throwable) {
            a5.a_2.a(th, this)
        }
    }
}
