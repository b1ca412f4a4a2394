package annotations

// androidx.annotation.RequiresApi under the package one caller imports it from.
typealias RequiresApi = androidx.annotation.RequiresApi
