package payment.renbevia.com.payment;

public final class R {

    private R() {}

    /**
     * Public strings.
     */
    public static final class string {
        public static final int app_name = 0x7f0f0085;
        public static final int try_again;

        static {
            try_again = 0x7f0f0652;
        }

        private string() {}
    }
}
