/*
 * Class with only a private constructor and no body, so nothing shown creates instances.
 */
package com.jetbrains.rdserver.session

class ConstructorAccess
private constructor()
