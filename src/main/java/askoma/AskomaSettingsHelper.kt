package askoma

import com.fenlerel.solarmangerenduser.helion.R

/**
 * Background of the boiler graphic for a boiler whose plates are not drawn one by one: the plain
 * boiler body, whatever the number of plates.
 */
fun getAskomaDeviceBackground(numberOfPlates: Int): Int = R.drawable.bg_boiler
