/*
 * Registers the core module's Koin definitions: one API service taken from RetrofitManager, one
 * repository and a view model, each built by a provider function below.
 */
package com.tormetix.module_core.di

import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.arc.CoreRepo
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.RetrofitManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val coreModule = module {
    single { provideCoreApi(this, it) }
    single { provideCoreRepo(this, it) }
    viewModel { provideCoreModel(this, it) }
}

fun provideCoreApi(scope: Scope, params: ParametersHolder): CoreApi =
    RetrofitManager.getService(CoreApi::class.java)

/**
 * scope.get() resolves the constructor's argument by its type, so that type must be declared in a
 * loaded module.
 */
fun provideCoreRepo(scope: Scope, params: ParametersHolder): CoreRepo = CoreRepo(scope.get())

fun provideCoreModel(scope: Scope, params: ParametersHolder): CoreModel = CoreModel(scope.get())
