/*
 * Walks up from owner's runtime class and checks each generic superclass's type arguments. The
 * first argument that is a ViewBinding class goes to factory, so the binding nearest to owner
 * wins. If no class in the chain has one, it throws.
 */
package binding

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Finds the ViewBinding type argument of [owner]'s generic base class and has [factory] inflate it. */
object BindingInflater {
    @JvmStatic
    fun inflate(factory: (Class<*>) -> ViewBinding, owner: Any): ViewBinding {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                for (argument in superType.actualTypeArguments) {
                    // Only plain Class arguments match. For B extends A, A extends
                    // Base<FooBinding>, B's superclass A has no type arguments, so the loop moves
                    // up and finds FooBinding on A.
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        return factory(argument)
                    }
                }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${owner.javaClass.name}")
    }
}
