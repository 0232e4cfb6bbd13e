package app.runtime

import reflection.ReflectedElement

class Reflections : ReflectedElement
{
    // Empty companion gives the class a receiver for companion extensions.
    companion object
}
