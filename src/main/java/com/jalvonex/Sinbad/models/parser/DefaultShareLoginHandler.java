package com.jalvonex.Sinbad.models.parser;

public class DefaultShareLoginHandler extends ShareLoginHandler
{
}
