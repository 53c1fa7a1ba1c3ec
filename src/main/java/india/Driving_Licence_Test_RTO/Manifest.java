package india.Driving_Licence_Test_RTO;

/**
 * Holds the app's own permission name strings as constants.
 */
public final class Manifest {

    public final static class permission {

        /**
         * Permission to receive Cloud to Device messages.
         */
        public final static String C2D_MESSAGE = "india.Driving_Licence_Test_RTO.permission.C2D_MESSAGE";
    }
}
