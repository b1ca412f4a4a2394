package aspect;

import closure.StartClosure;

/** StartClosure under the name one woven class uses. */
public class StartAroundClosure extends StartClosure {

    public StartAroundClosure(Object[] state) {
        super(state);
    }
}
