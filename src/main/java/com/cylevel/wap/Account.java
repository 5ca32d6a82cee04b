/*
 * Lets page code ask whether a signed-in account holds a given role.
 */
package com.cylevel.wap;

public interface Account {

	boolean hasRole(Role requiredRole)
		throws Exception;

}
