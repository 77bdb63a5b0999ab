package common

/** A screen told to go on with its pending action once a flag it watches turns true. */
interface ActionHost {
    fun performAction()
}
