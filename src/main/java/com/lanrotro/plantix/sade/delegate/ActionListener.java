package com.lanrotro.plantix.sade.delegate;

/**
 * Has no methods. Every handler that receives it casts it to RetailerListActivity, so only that
 * activity works here.
 */
public interface ActionListener {
}
