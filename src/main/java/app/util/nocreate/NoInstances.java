package app.util.nocreate;

/** This class should not be instantiated */
public final class NoInstances {
   /**
    * The private constructor keeps code outside this class from creating instances.
    */
   private NoInstances() {
   }
}
