package com.jalvonex.Sinbad.models.bean;

/**
 * 
 *renren login result
 */
public class RenrenLoginResponse extends ShareLoginResponse{

}
