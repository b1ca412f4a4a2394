package closure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The around-closure of a hand-woven method: its state is {target, arguments..., join point}, and
 * proceeding runs the woven body, the target class's static method that takes that state.
 */
public class StartClosure extends AroundClosure {

    public StartClosure(Object[] state) {
        super(state);
    }

    /**
     * Calls the first matching static method declared on the target's own class, with the whole
     * state as its arguments. A match takes as many parameters as the state has, the target's
     * exact class first and JoinPoint last. Superclasses are not searched.
     */
    @Override
    public Object run(Object[] state) throws Throwable {
        for (Method method : state[0].getClass().getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && types.length == state.length
                    && types[0] == state[0].getClass() && types[types.length - 1] == JoinPoint.class) {
                method.setAccessible(true);
                try {
                    return method.invoke(null, state);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException("no woven body in " + state[0].getClass().getName());
    }
}
