package ms.dev.utility

/**
 * Counter
 */
class CounterUtil private constructor() {
   companion object {

       /**
        * Next counter value; a value of 0 starts from MSG_NULL.
        */
       fun nextValue(value: Long) : Long {
           // Zero means unset, so counting starts at MSG_NULL rather than 1.
           if (value == 0L) {
               val minValue = c4.MessageConstants.MSG_NULL!!.toLong()
               return minValue
           }

           return value + 1L
       }
    }
}
