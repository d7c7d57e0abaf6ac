package sparrow.peter.simcardmanager.state;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * State holder kept in a fragment that is found by its tag
 */
public class FragmentStateHolder {

    protected final String tag = FragmentStateHolder.class.getSimpleName();
    /**
     * Weak, so the holder does not keep the fragment manager alive. Once it is cleared,
     * firstTimeIn ends in the catch below.
     */
    private final WeakReference<FragmentManager> fragmentManagerRef;
    private final String stateKey;
    private StateFragment state;
    private boolean restored;

    public FragmentStateHolder(FragmentManager fragmentManager, String stateKey) {
        fragmentManagerRef = new WeakReference<>(fragmentManager);
        this.stateKey = stateKey;
    }

    /**
     * Returns true only when a new StateFragment had to be created and registered under stateKey.
     * It returns false when one already existed or the lookup threw; after a throw, state is a new
     * StateFragment that no manager keeps. Must run before put or get, which both use state.
     */
    public boolean firstTimeIn() {
        try {
            this.state = (StateFragment) fragmentManagerRef.get().findFragmentByTag(stateKey);
            if (state == null) {
                state = new StateFragment();
                FragmentTransaction transaction = fragmentManagerRef.get().beginTransaction();
                transaction.add(state, stateKey);
                transaction.commit();
                restored = false;
                return true;
            }
            restored = true;
            return false;
        } catch (NullPointerException e){
            Log.w(tag, "Erro firstTimeIn()");
            state = new StateFragment();
        }
        return false;
    }



    public void put(String key, Object value) {
        this.state.put(key, value);
    }

    public <T> T get(String key) {
        return this.state.get(key);
    }

    public static class StateFragment extends Fragment {

        /**
         * Values live only as long as this fragment instance; nothing is written to the Bundle.
         */
        private HashMap<String, Object> values = new HashMap<>();

        public void put(String key, Object value) {
            values.put(key, value);
        }

        public <T> T get(String key) {
            // Unchecked cast: a wrong type argument fails with ClassCastException at the caller,
            // not here.
            return (T)values.get(key);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

    }

}
