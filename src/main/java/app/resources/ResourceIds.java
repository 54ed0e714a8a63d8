/*
 * Non-instantiable holder nesting ViewTreeIds, whose id is set in a static initializer, so it is
 * not a compile-time constant.
 */
package app.resources;

/**
 * Resource id constants.
 */
public final class ResourceIds {

   public static final class ViewTreeIds {

       private ViewTreeIds() {}

       public static final int view_tree_lifecycle_owner;

       static {
           view_tree_lifecycle_owner = 2131297170;
       }

   }

   private ResourceIds() {
   }

}
