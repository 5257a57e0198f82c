package app.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A wrapped object handed across a binder.
 */
public interface ObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements ObjectWrapper {
        private static final String DESCRIPTOR = "app.gms.dynamic.ObjectWrapper";

        public Stub() {
            // Registers this object under DESCRIPTOR. A binder in this process then finds it
            // through queryLocalInterface instead of getting a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local interface where the binder holds one, else a proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            // A binder with no local ObjectWrapper gets a lambda wrapper, since asBinder is the
            // only abstract method. It hands back that same binder.
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
