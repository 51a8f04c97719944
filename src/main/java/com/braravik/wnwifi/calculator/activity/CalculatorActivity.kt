package com.braravik.wnwifi.calculator.activity

/** The calculator screen is Coxk2EvnCxbjqAcctivity; CalcKeyListener knows it under this name. */
typealias CalculatorActivity = com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity
